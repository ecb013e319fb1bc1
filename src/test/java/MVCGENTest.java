/*
 * Exercises the generator window end to end through Swing: each test fills form fields found
 * beside their labels, clicks buttons or menu items on the event thread, and then checks the
 * dialogs that answer recorded and the files left in a temporary folder. The folder field is state
 * that several helpers share. generate creates it when first needed, the helper thread gives it to
 * any file chooser, and read and files inspect it afterwards. Every click goes through answer,
 * because the modal dialogs a click opens would otherwise block the event thread with no one to
 * close them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the real window: starts it as main does, presses its buttons and menu items on the event
 * thread, and answers each modal dialog from a helper thread that records "title|message".
 */
public class MVCGENTest {

  /**
   * TemporaryFolder gives each test a fresh root and deletes it afterwards, so generated files
   * never carry over from one test to the next.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private JFrame frame;
  /**
   * Dialogs recorded while the window was being constructed.
   */
  private List<String> notice;
  /**
   * Stays null until generate first needs it; while it is null the helper cancels any file chooser
   * instead of approving it.
   */
  private File folder;

  /**
   * Like Runnable but allowed to throw checked exceptions, so those from invokeAndWait pass
   * straight through.
   */
  interface Step { void run() throws Exception; }

  @Before
  public void start() throws Exception {
    // The constructor runs inside answer because it shows a dialog of its own, which is recorded
    // into notice.
    notice = answer(() -> new MVCGEN());
    for (Frame f : Frame.getFrames()) {
      // Frame.getFrames still returns frames disposed by earlier tests, so isDisplayable stops
      // frame from pointing at one of those.
      if (f.isDisplayable() && "PHP-MVC-GENERATOR by DEV_STUDIO".equals(f.getTitle())) frame = (JFrame) f;
    }
  }

  @After
  public void close() throws Exception {
    // Disposing leaves the frame non-displayable, which is how the next start skips it.
    SwingUtilities.invokeAndWait(frame::dispose);
  }

  @Test
  public void startShowsFormTabsAndNotification() {
    assertTrue(frame.isShowing());
    JTabbedPane tabs = all(frame, JTabbedPane.class).get(0);
    assertEquals("Generator Form", tabs.getTitleAt(0));
    assertEquals("Attribute Fields added", tabs.getTitleAt(1));
    assertEquals(Arrays.asList("Notification|For Alpha Testing\nDeveloped by Alex Example\n(Under Developing)"), notice);
  }

  @Test
  public void aboutItemsShowTheirDialogs() throws Exception {
    assertTitles(menu("About Developer"), "About Me");
    assertTitles(menu("About This"), "About This Tool");
  }

  @Test
  public void helpItemsShowTheirDialogs() throws Exception {
    assertTitles(menu("Introduction to DEV_STUDIO MVC"), "Introduction to DEV_STUDIO MVC");
    assertTitles(menu("Guide to this Tool"), "Guide to this Tool");
  }

  @Test
  public void addFieldListsEachAttributeOnTheTab() throws Exception {
    form("User", "users");
    assertEquals(Arrays.asList("Successful|Field Successfully Added"), add("name"));
    assertEquals(Arrays.asList("Successful|Field Successfully Added"), add("age"));
    assertEquals(Arrays.asList("name", "age"), tab());
  }

  @Test
  public void emptyAddShowsOnlyItsMessageAndAddsNothing() throws Exception {
    form("User", "users");
    add("name");
    // An empty attribute gets exactly this one dialog and leaves the list unchanged.
    assertEquals(Arrays.asList("Field Empty|Please enter an attrbute field"), add(""));
    assertEquals(Arrays.asList("name"), tab());
    generate();
    assertTrue(read("UserController.php").contains("function __construct($name){"));
    // Generation still succeeds with the one real attribute; the absence of "$;" shows the empty
    // entry never reached the model.
    assertFalse(read("UserModel.php").contains("$;"));
  }

  @Test
  public void generateWritesFiveFilesIntoTheChosenFolder() throws Exception {
    form("User", "users");
    add("name");
    add("age");
    add("email");
    assertEquals(Arrays.asList("Successful|Router Module has been Created", "Successful|htaccess has been created",
        "Successful|Controller Module has been Created", "Successful|Model Module has been Created",
        "Successful|Dao Module has been Created\nTotal: 5 Files"), generate());
    // The listing is sorted by character code, so '.' (46) comes before 'U' (85), which comes
    // before 'r' (114).
    assertEquals(Arrays.asList(".htaccess", "UserController.php", "UserDao.php", "UserModel.php", "router.php"), files());
    String router = read("router.php");
    assertTrue(router.contains("==\"uiUser\"") && router.contains("==\"showUser\"") && router.contains("==\"saveUser\""));
    // The constructor call for the form route passes one empty string per attribute, three here.
    assertTrue(router.contains("$c1 = new UserController(\"\",\"\",\"\");"));
    assertTrue(router.contains("$c = new UserController($_POST['name'],$_POST['age'],$_POST['email']);"));
    assertTrue(read("UserController.php").contains("function __construct($name,$age,$email){"));
    assertTrue(read("UserModel.php").contains("array(\"name\"=> self::$name,\"age\"=> self::$age,\"email\"=> self::$email)"));
    String dao = read("UserDao.php");
    assertTrue(dao.contains("INSERT INTO users(name,age,email) VALUES(?,?,?)"));
    // The type string holds one 's' per attribute.
    assertTrue(dao.contains("bind_param(\"sss\",$name,$age,$email)"));
    assertEquals("RewriteEngine on\nRewriteRule ^ router.php", read(".htaccess"));

    form("Product", "products");
    add("title");
    generate();
    router = read("router.php");
    // With limit -1, split keeps trailing empty pieces, so the piece count minus one equals the
    // number of "<?php" tags; exactly one remains after the second run.
    assertEquals(1, router.split("<\\?php", -1).length - 1);
    // The router keeps the User routes after gaining the Product ones.
    assertTrue(router.contains("==\"saveUser\"") && router.contains("$c1 = new ProductController(\"\");"));
    assertTrue(read("ProductDao.php").contains("INSERT INTO products(title) VALUES(?)"));
  }

  @Test
  public void generateStopsOnCancelAndReportsAFailedWrite() throws Exception {
    form("User", "users");
    // folder is still null, so the chooser is cancelled and no dialog follows.
    assertEquals(Collections.emptyList(), press("Generate"));
    List<String> shown = generate();
    // With a folder but no attributes added, two dialogs appear and the second reports that the
    // htaccess write failed.
    assertEquals(2, shown.size());
    assertTrue(shown.get(1), shown.get(1).startsWith("Failed|htaccess could not be Created"));
    add("name");
    // A directory that does not exist makes the router write fail first, and it is the only dialog
    // shown.
    folder = new File(tmp.getRoot(), "missing");
    shown = generate();
    assertEquals(1, shown.size());
    assertTrue(shown.get(0), shown.get(0).startsWith("Failed|Router Module could not be Created"));
    // newFolder creates the directory, and the form values and attribute kept from before the
    // failures now produce the files.
    folder = tmp.newFolder("retry");
    generate();
    assertTrue(read("UserController.php").contains("function __construct($name){"));
  }

  @Test
  public void clearWorksAtAnyTimeAndEmptiesTheTab() throws Exception {
    // Clearing works even before anything has been typed.
    assertEquals(Arrays.asList("Cleaned|Cache/Values Successfully Cleared"), clear());
    form("User", "users");
    add("name");
    add("age");
    assertEquals(Arrays.asList("Cleaned|Cache/Values Successfully Cleared"), clear());
    assertEquals(Collections.emptyList(), tab());
    add("email");
    assertEquals(Arrays.asList("email"), tab());
    generate();
    assertTrue(read("UserController.php").contains("function __construct($email){"));
    assertTrue(read("UserDao.php").contains("INSERT INTO users(email) VALUES(?)"));
    // A successful generation leaves the tab empty.
    assertEquals(Collections.emptyList(), tab());
  }

  /**
   * Checks that exactly one dialog appeared and that its title matches; the message text is not
   * compared.
   */
  private void assertTitles(List<String> shown, String title) {
    assertEquals(1, shown.size());
    assertTrue(shown.get(0), shown.get(0).startsWith(title + "|"));
  }

  private void form(String model, String table) throws Exception {
    type("Business Model :", model);
    type("Table name :", table);
  }

  private List<String> add(String attribute) throws Exception {
    type("Attribute Field :", attribute);
    return press("Add Field");
  }

  private List<String> clear() throws Exception {
    return press("Clear Cache/Added Fields");
  }

  private List<String> generate() throws Exception {
    // The folder is created only once, so later generate calls in the same test write into the
    // same place.
    if (folder == null) folder = tmp.newFolder("out");
    return press("Generate");
  }

  private String read(String name) throws Exception {
    return new String(Files.readAllBytes(new File(folder, name).toPath()));
  }

  private List<String> files() {
    String[] names = folder.list();
    // Sorting gives a fixed order, since File.list returns names in no guaranteed order.
    Arrays.sort(names);
    return Arrays.asList(names);
  }

  /** The text field that stands on the same row as the label. */
  private void type(String label, String text) throws Exception {
    for (JLabel l : all(frame, JLabel.class)) {
      if (!label.equals(l.getText())) continue;
      for (JTextField field : all(frame, JTextField.class)) {
        // Rows are matched by equal y coordinates, which only holds once the layout has run; the
        // first field in tree order on that row wins.
        if (field.getY() == l.getY()) {
          // invokeAndWait ensures the text is in place before the next click reads it.
          SwingUtilities.invokeAndWait(() -> field.setText(text));
          return;
        }
      }
    }
    throw new AssertionError("no field beside " + label);
  }

  private List<String> press(String text) throws Exception {
    for (JButton b : all(frame, JButton.class)) {
      // doClick runs the listeners on the event thread, so invokeAndWait returns only after the
      // listener and every dialog it opened have finished.
      if (text.equals(b.getText())) return answer(() -> SwingUtilities.invokeAndWait(b::doClick));
    }
    throw new AssertionError("no button " + text);
  }

  private List<String> menu(String text) throws Exception {
    // Only the direct items of each top-level menu are searched, not the items of nested submenus.
    for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
      JMenu m = frame.getJMenuBar().getMenu(i);
      for (int j = 0; j < m.getItemCount(); j++) {
        AbstractButton item = m.getItem(j);
        if (text.equals(item.getText())) return answer(() -> SwingUtilities.invokeAndWait(item::doClick));
      }
    }
    throw new AssertionError("no menu item " + text);
  }

  /** Every entry of every list on the "Attribute Fields added" tab. */
  private List<String> tab() {
    JTabbedPane tabs = all(frame, JTabbedPane.class).get(0);
    List<String> entries = new ArrayList<>();
    // The lists are looked up only under that tab's component, so lists elsewhere in the frame are
    // not counted.
    for (JList<?> list : all((Container) tabs.getComponentAt(tabs.indexOfTab("Attribute Fields added")), JList.class)) {
      for (int i = 0; i < list.getModel().getSize(); i++) entries.add(String.valueOf(list.getModel().getElementAt(i)));
    }
    return entries;
  }

  /**
   * Depth-first and in child order; root itself is never included, and every matching descendant
   * is added once.
   */
  private static <T> List<T> all(Container root, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component c : root.getComponents()) {
      if (type.isInstance(c)) found.add(type.cast(c));
      if (c instanceof Container) found.addAll(all((Container) c, type));
    }
    return found;
  }

  /**
   * Runs the step while a helper thread answers each dialog it opens: a message is recorded and
   * closed with OK, the folder chooser is given the test folder, or cancelled while there is none.
   */
  private List<String> answer(Step step) throws Exception {
    // The helper thread writes to this list and the test thread reads it after join.
    List<String> shown = new CopyOnWriteArrayList<>();
    // Counts the polls in which each window has been showing, keyed by identity and touched only
    // on the event thread.
    Map<Window, Integer> seen = new IdentityHashMap<>();
    AtomicBoolean done = new AtomicBoolean();
    Thread helper = new Thread(() -> {
      while (!done.get()) {
        try {
          // The scan runs on the event thread so Swing components are touched safely, and a modal
          // dialog's nested loop still runs these calls.
          SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
              // Answered on its third sighting: a dialog shown off the event thread is closed only
              // once that thread has entered the dialog's modal loop.
              if (!(w instanceof JDialog) || !w.isShowing() || seen.merge(w, 1, Integer::sum) != 3) continue;
              // setValue on the option pane closes its dialog and lets the code that showed it
              // continue.
              for (JOptionPane pane : all(w, JOptionPane.class)) {
                shown.add(((JDialog) w).getTitle() + "|" + pane.getMessage());
                pane.setValue(JOptionPane.OK_OPTION);
              }
              for (JFileChooser chooser : all(w, JFileChooser.class)) {
                // While folder is null the chooser is cancelled, which the cancel test relies on.
                if (folder == null) {
                  chooser.cancelSelection();
                  continue;
                }
                chooser.setSelectedFile(folder);
                chooser.approveSelection();
              }
            }
          });
          // Polling every 20 ms puts the third sighting about 40 ms after the dialog first shows.
          Thread.sleep(20);
        } catch (Exception e) {
          // Any exception ends the helper, after which dialogs are no longer answered.
          return;
        }
      }
    });
    helper.start();
    try {
      step.run();
    } finally {
      // Running in finally stops the helper even when the step throws, and join makes sure every
      // recording is finished before shown is returned.
      done.set(true);
      helper.join();
    }
    return shown;
  }
}
