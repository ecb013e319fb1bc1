/*
 * Builds a Swing form that takes an entity name, database settings, a table name and attribute
 * names, and turns them into PHP source for a router, an .htaccess rewrite rule, a controller, a
 * model and a DAO. Each press of Add Field appends the typed attribute to a set of string
 * accumulators. It then rebuilds the controller, model and DAO text from them, so those builders
 * must run in the order the Add handler calls them. Generate asks for a folder, appends a routing
 * block to router.php there and overwrites the other four files with the last built text. After
 * all five writes succeed, or when Clear is pressed, clean empties every accumulator so the next
 * entity starts from nothing.
 */
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

/**
 * All state lives in instance fields that the button handlers and the create methods share; the
 * handlers call the create methods, which read and extend these fields.
 */
public class MVCGEN  {
    
  /**
   * The form fields are read on every Add Field press and read again by Generate. The entity name
   * must stay the same between them, because class names are built at Add time and file names at
   * Generate time, and both come from it.
   */
  private JTextField txtHost, txtUser, txtPsw, txtDb, txtAttribute,txtEntityName,txtEntity;
  private JPanel listPanel;  
  private JList list;
  private JFileChooser chooser ;
  private String path;  
  private File file;
  private JMenuBar menuBar;
  private JFrame frame;
  
  /**
   * The fragment strings grow as comma-joined lists, one entry per added attribute. The Code
   * strings are whole file texts rebuilt from those fragments after each Add.
   */
  private String routerCode,controllerCode,modelCode,daoCode,htCode,attribute,classVariables,constructorParameters,constructorSetters,loadModelParameters,loadDbParameters,modelSetters,arrayElements,dbCredential,tableColoumns,tableValues,tableName;

  /**
   * Holds only the attribute most recently added, shown as a one-item list.
   */
  private String[] addedFields;
  
  public static void main(String[] args)
  {
    new MVCGEN();
  }
  
  /**
   * Sets every accumulator to an empty string before any handler can append to it, because each
   * append checks for emptiness to decide whether a comma is needed; it then builds the tabs,
   * menu, form and handlers and shows the frame.
   */
  MVCGEN()
  {
    attribute = "";
    
    classVariables = "";
    constructorParameters= "";
    constructorSetters = "";
    loadModelParameters = "";
    loadDbParameters = "";
    
    modelSetters = "";
    arrayElements = "";    
    
    dbCredential = "";
    tableColoumns = "";
    tableValues = "";
    tableName ="";
   
    frame = new JFrame("PHP-MVC-GENERATOR by DEV_STUDIO");
    frame.setLocation(150,150);
    // Closing the window ends the whole program.
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setSize(410, 450);
    frame.setResizable(false);
    JTabbedPane tp = new JTabbedPane();
    
    //Main Panel    
    JPanel panel = new JPanel();
    panel.setLayout(new SpringLayout());
    listPanel = new JPanel();
    tp.add("Generator Form",panel);    
    tp.add("Attribute Fields added",listPanel);
    
    //Menu
    menuBar = new JMenuBar();
    JMenu about = new JMenu("About");
    JMenuItem aboutDev = new JMenuItem("About Developer");
    JMenuItem aboutTool = new JMenuItem("About This");
    about.add(aboutDev);
    about.add(aboutTool);
    JMenu help = new JMenu("Help");
    JMenuItem mvc = new JMenuItem("Introduction to DEV_STUDIO MVC");
    JMenuItem guide = new JMenuItem("Guide to this Tool");
    help.add(mvc);
    help.add(guide);
    menuBar.add(about);
    menuBar.add(help);
    frame.setJMenuBar(menuBar);   
    // Each menu item only opens a fixed information dialog owned by the frame.
    aboutDev.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent evt){
            JOptionPane.showMessageDialog(frame,"Alex Example\nSelf-Developer\nUndergraduate of Example University\nLecturer @Example College", "About Me", JOptionPane.INFORMATION_MESSAGE);
          }          
      });
    aboutTool.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent evt){
            JOptionPane.showMessageDialog(frame,"This is an interlectual tool which generates PHP Model/Dao/Controller Modules\nAutomatically according to given Attributes\nDesigned for PHP developers", "About This Tool", JOptionPane.INFORMATION_MESSAGE);
          }
      });
    mvc.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent evt){
            JOptionPane.showMessageDialog(frame,"A request reaches .htaccess, which sends it to router.php\nrouter.php picks ui/show/save<Model> from the path and calls <Model>Controller\n<Model>Controller loads <Model>Model and stores or reads rows\nthrough <Model>Dao with mysqli", "Introduction to DEV_STUDIO MVC", JOptionPane.INFORMATION_MESSAGE);
          }
      });
    guide.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent evt){
            JOptionPane.showMessageDialog(frame,"1. Fill Business Model, the DB fields and Table name\n2. Type each attribute and press Add Field\n3. Press Generate and select a folder\nClear Cache/Added Fields starts over", "Guide to this Tool", JOptionPane.INFORMATION_MESSAGE);
          }
      });

      
    //TextFields
    txtHost = new JTextField("localhost",20);
    // Host, user and password start prefilled; whatever they hold at the last Add is what the
    // generated controller passes to the DAO constructor.
    txtUser = new JTextField("root",20);
    txtPsw = new JTextField("root",20);
    txtDb = new JTextField("Data Base Name",20);
    txtAttribute = new JTextField(20);
    txtEntityName = new JTextField(20);
    txtEntity = new JTextField(20);
    
    //Buttons
    JButton btnGen = new JButton("Generate");
    JButton btnAdd = new JButton("Add Field");
    JButton btnClr = new JButton("Clear Cache/Added Fields");
    
    
  //Labels
    JLabel lblHost = new JLabel("DB Host :");
    JLabel lblUser = new JLabel("DB User :");
    JLabel lblPsw = new JLabel("DB Pass-Word :");
    JLabel lblDb = new JLabel("DB Name :");
    JLabel lblAttribute = new JLabel("Attribute Field :");
    JLabel lblEntityName = new JLabel("Table name :");
    JLabel lblEntity = new JLabel("Business Model :");
    JLabel lblCopy = new JLabel("DEV_STUDIO(All rights reserved 2020) Alpha Release v1.0");
              
    
    
    
    panel.add(lblHost);
    panel.add(lblUser);
    panel.add(lblPsw);
    panel.add(lblDb);
    panel.add(lblAttribute);
    panel.add(lblEntityName);
    
    panel.add(txtHost);
    panel.add(txtUser);
    panel.add(txtPsw);
    panel.add(txtDb);
    panel.add(txtAttribute);
    panel.add(txtEntityName);
    
    
    
    
    
    panel.add(btnAdd); 
    panel.add(btnGen); 
    panel.add(lblCopy);
    panel.add(lblEntity);
    panel.add(txtEntity);
    panel.add(btnClr);
    
    
    SpringLayout layout = (SpringLayout)panel.getLayout();
    Container contentPane = frame.getContentPane();
    
    
    // Every text field's west edge is set 10 px east of lblEntity, so all fields share one column.
    // Each row hangs 15 or 20 px below the label above it, starting with the Business Model row at
    // the top.
    layout.putConstraint(SpringLayout.WEST, lblEntity, 10, SpringLayout.WEST,contentPane); 
    layout.putConstraint(SpringLayout.NORTH, lblEntity, 20, SpringLayout.NORTH,contentPane);
    layout.putConstraint(SpringLayout.WEST, txtEntity, 10, SpringLayout.EAST,lblEntity); 
    layout.putConstraint(SpringLayout.NORTH, txtEntity, 20, SpringLayout.NORTH,contentPane);
    
    layout.putConstraint(SpringLayout.WEST, lblHost, 10, SpringLayout.WEST,contentPane); 
    layout.putConstraint(SpringLayout.NORTH, lblHost, 20, SpringLayout.SOUTH,lblEntity);    
    
    layout.putConstraint(SpringLayout.WEST, lblUser, 10, SpringLayout.WEST,contentPane); 
    layout.putConstraint(SpringLayout.NORTH, lblUser, 15, SpringLayout.SOUTH,lblHost);
    
    layout.putConstraint(SpringLayout.WEST, lblPsw, 10, SpringLayout.WEST,contentPane); 
    layout.putConstraint(SpringLayout.NORTH, lblPsw, 15, SpringLayout.SOUTH,lblUser);
    
    layout.putConstraint(SpringLayout.WEST, lblDb, 10, SpringLayout.WEST,contentPane); 
    layout.putConstraint(SpringLayout.NORTH, lblDb, 15, SpringLayout.SOUTH,lblPsw);
    
    // The attribute row sits below the Table name row, not the DB name row, so the rows read
    // Business Model, Host, User, Password, DB name, Table name, Attribute.
    layout.putConstraint(SpringLayout.WEST, lblAttribute, 10, SpringLayout.WEST,contentPane); 
    layout.putConstraint(SpringLayout.NORTH, lblAttribute, 15, SpringLayout.SOUTH,lblEntityName);


    
    layout.putConstraint(SpringLayout.WEST, txtHost, 10, SpringLayout.EAST,lblEntity); 
    layout.putConstraint(SpringLayout.NORTH, txtHost, 20, SpringLayout.SOUTH,lblEntity); 
    
    layout.putConstraint(SpringLayout.WEST, txtUser, 10, SpringLayout.EAST,lblEntity); 
    layout.putConstraint(SpringLayout.NORTH, txtUser, 15, SpringLayout.SOUTH,lblHost);
    
    layout.putConstraint(SpringLayout.WEST, txtPsw, 10, SpringLayout.EAST,lblEntity); 
    layout.putConstraint(SpringLayout.NORTH, txtPsw, 15, SpringLayout.SOUTH,lblUser);
    
    layout.putConstraint(SpringLayout.WEST, txtDb, 10, SpringLayout.EAST,lblEntity); 
    layout.putConstraint(SpringLayout.NORTH, txtDb, 15, SpringLayout.SOUTH,lblPsw);
        
    layout.putConstraint(SpringLayout.WEST, txtAttribute, 10, SpringLayout.EAST,lblEntity); 
    layout.putConstraint(SpringLayout.NORTH, txtAttribute, 15, SpringLayout.SOUTH,lblEntityName);
    
    layout.putConstraint(SpringLayout.WEST, lblEntityName, 10, SpringLayout.WEST,contentPane); 
    layout.putConstraint(SpringLayout.NORTH, lblEntityName, 15, SpringLayout.SOUTH,lblDb);
    
    layout.putConstraint(SpringLayout.WEST, txtEntityName, 10, SpringLayout.EAST,lblEntity);
    layout.putConstraint(SpringLayout.NORTH, txtEntityName, 15, SpringLayout.SOUTH,lblDb);
    
    // The three buttons share one row 15 px below the attribute label, each placed 10 px east of
    // the one before it.
    layout.putConstraint(SpringLayout.WEST, btnAdd, 10, SpringLayout.WEST,contentPane); 
    layout.putConstraint(SpringLayout.NORTH, btnAdd, 15, SpringLayout.SOUTH,lblAttribute);
    layout.putConstraint(SpringLayout.WEST, btnGen, 10, SpringLayout.EAST,btnAdd); 
    layout.putConstraint(SpringLayout.NORTH, btnGen, 15, SpringLayout.SOUTH,lblAttribute);
    
    layout.putConstraint(SpringLayout.WEST, lblCopy, 60, SpringLayout.WEST,contentPane); 
    layout.putConstraint(SpringLayout.NORTH, lblCopy, 40, SpringLayout.SOUTH,btnAdd);
    
    
    layout.putConstraint(SpringLayout.WEST, btnClr, 10, SpringLayout.EAST,btnGen); 
    layout.putConstraint(SpringLayout.NORTH, btnClr, 15, SpringLayout.SOUTH,lblAttribute);
    
    
    
    
    //Events
    
    btnAdd.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        
        // addAttributes runs before the empty check so that an empty field still shows its warning
        // dialog; the return then keeps the create methods from appending an empty name.
        // createController must come before createModel and createDao, because they reuse the
        // classVariables and constructorParameters it has just extended.
        addAttributes();       
        if(txtAttribute.getText().isEmpty()){return;}
        createController();
        createModel();
        createDao();
        createHtaAccess();
        updateList();
        JOptionPane.showMessageDialog(frame, "Field Successfully Added", "Successful", JOptionPane.INFORMATION_MESSAGE);
      }
    });
    btnGen.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent evt){
         
            chooser = new JFileChooser(); 
            chooser.setCurrentDirectory(new java.io.File("."));
            chooser.setDialogTitle("Select where to generate files");
            // The later setCurrentDirectory call is the one that sets the starting folder; only
            // directories can be picked, and the dialog blocks until the user picks one or
            // cancels.
            chooser.setCurrentDirectory(new File("\\"));
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            chooser.setAcceptAllFileFilterUsed(false);
            chooser.showDialog(chooser, "Select");
            file = chooser.getSelectedFile();
            // Cancel or closing the chooser selects no folder, so nothing is written.
            if(file==null){return;}
            path=file.getAbsolutePath();
            //router Creation
             try{
               // The routing code takes the third slash-separated piece of the request URI and
               // cuts off any query string. For "/app/saveUser?x=1", explode gives "", "app",
               // "saveUser?x=1", and the second explode leaves "saveUser" at index 0.
               String a="$url = $_SERVER['REQUEST_URI'];\n$exploded = explode('/',$url);\n$requestHandler = $exploded[2];\n$requestHandler = explode('?',$requestHandler);\n";
               String b="\ninclude_once '"+txtEntity.getText()+"Controller.php';";
               // Routes are the entity name with a prefix. For entity "User" they are "uiUser" and
               // "showUser". The read path builds the controller with one empty string per attribute.
               String c=  "  if($requestHandler[0]==\"ui"+txtEntity.getText()+"\"){\n"+" include \""+txtEntity.getText()+"ui.html\";\n}\n"+
                        "if($requestHandler[0]==\"show"+txtEntity.getText()+"\"){\n"+"#control flow of \"READ\";\n"+"$c1 = new "+txtEntity.getText()+"Controller"+"("+tableValues.replace("?","\"\"")+");\n"+"$allRows = $c1->read();\n"+"echo json_encode($allRows);\n}";
               // The save route passes one $_POST entry per attribute, in the order they were
               // added, which matches the generated controller's constructor parameters. For
               // attributes name and age it builds new
               // UserController($_POST['name'],$_POST['age']).
               String d="if($requestHandler[0]==\"save"+txtEntity.getText()+"\"){\n"+"#control flow of \"CREATE\";\n"+"$c = new "+txtEntity.getText()+"Controller"+"("+attribute+");\n"+"$c->create();\n"+"}";
                
                // router.php is opened in append mode, so each Generate into the same folder adds
                // another routing block for the current entity instead of replacing earlier ones.
                BufferedWriter write = new BufferedWriter(new FileWriter(path+File.separator+"router.php",true));
                File f = new File(path+File.separator+".htaccess");
                System.out.println(f.exists());
                // The .htaccess file is written only after the router, so a missing .htaccess
                // marks a folder not yet generated into. Only then is the opening PHP tag written,
                // and later entities' blocks follow it without a second tag.
                if(!f.exists()){
                    write.newLine();
                    write.write("<?php");
                }
                write.newLine();
                write.write("\n\n"+"#Routings of "+txtEntity.getText()+" Controller");
                write.newLine();
                write.write(b);
                write.newLine();
                write.write(a);
                write.newLine();
                write.write(c);
                write.newLine();
                write.write(d);                
                write.close();
                
            }catch(Exception e){System.out.println(e);JOptionPane.showMessageDialog(frame, "Router Module could not be Created\n"+e, "Failed", JOptionPane.ERROR_MESSAGE);return;}
            System.out.println("Success...");
            JOptionPane.showMessageDialog(frame, "Router Module has been Created", "Successful", JOptionPane.INFORMATION_MESSAGE);
            //htaccess Creation
            try{
                // Unlike router.php, this writer and the three below overwrite their files. Every
                // failure shows its own error and returns before clean, so the remaining files are
                // not written and the built text stays for another attempt.
                FileWriter write = new FileWriter(path+File.separator+".htaccess");                
                write.write(htCode);
                
                write.close();
            }catch(Exception e){System.out.println(e);JOptionPane.showMessageDialog(frame, "htaccess could not be Created\n"+e, "Failed", JOptionPane.ERROR_MESSAGE);return;}
            System.out.println("Success...");
            JOptionPane.showMessageDialog(frame, "htaccess has been created", "Successful", JOptionPane.INFORMATION_MESSAGE);
            //Controller Creation
            try{
                // The controller, model and DAO file names are the entity name plus a suffix,
                // matching the include_once lines in the generated router and controller.
                FileWriter write = new FileWriter(path+File.separator+txtEntity.getText()+"Controller.php");                
                write.write(controllerCode);
                
                write.close();
            }catch(Exception e){System.out.println(e);JOptionPane.showMessageDialog(frame, "Controller Module could not be Created\n"+e, "Failed", JOptionPane.ERROR_MESSAGE);return;}
            System.out.println("Success...");
            JOptionPane.showMessageDialog(frame, "Controller Module has been Created", "Successful", JOptionPane.INFORMATION_MESSAGE);
            //Model Creation
            
            try{
                FileWriter write = new FileWriter(path+File.separator+txtEntity.getText()+"Model.php");
                write.write(modelCode);
                
                write.close();
            }catch(Exception e){System.out.println(e);JOptionPane.showMessageDialog(frame, "Model Module could not be Created\n"+e, "Failed", JOptionPane.ERROR_MESSAGE);return;}
            System.out.println("Success...");
            JOptionPane.showMessageDialog(frame, "Model Module has been Created", "Successful", JOptionPane.INFORMATION_MESSAGE);
            //Dao Creation
            try{
                FileWriter write = new FileWriter(path+File.separator+txtEntity.getText()+"Dao.php");
                write.write(daoCode);
                
                write.close();
            }catch(Exception e){System.out.println(e);JOptionPane.showMessageDialog(frame, "Dao Module could not be Created\n"+e, "Failed", JOptionPane.ERROR_MESSAGE);return;}
            System.out.println("Success...");
            JOptionPane.showMessageDialog(frame, "Dao Module has been Created\nTotal: 5 Files", "Successful", JOptionPane.INFORMATION_MESSAGE); 
            
            // Reached only when all five writes succeed, since each failure returns earlier.
            clean();
            
        }
    });
    btnClr.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent evt){
            clean();
            JOptionPane.showMessageDialog(frame, "Cache/Values Successfully Cleared", "Cleaned", JOptionPane.INFORMATION_MESSAGE); 
        }
    });
    
    frame.add(tp);
    frame.setVisible(true);     
    JOptionPane.showMessageDialog(frame, "For Alpha Testing\nDeveloped by Alex Example\n(Under Developing)", "Notification", JOptionPane.INFORMATION_MESSAGE);    

  }
  
  
  /**
   * Appends a $_POST lookup for the typed attribute to attribute, adding a comma only when
   * attribute is already non-empty; adding name and then age gives $_POST['name'],$_POST['age'].
   * An empty field only shows a warning and leaves attribute unchanged.
   */
  void addAttributes(){
    if(txtAttribute.getText().isEmpty()){   
      System.out.println("Please enter an attrbute field");  
      JOptionPane.showMessageDialog(frame, "Please enter an attrbute field", "Field Empty", JOptionPane.INFORMATION_MESSAGE);
    }
    else{     
      if(!attribute.isEmpty()){
        attribute += ",";
      }
      attribute += "$_POST[\'"+txtAttribute.getText()+"\']";
    }    
        System.out.println(routerCode);
  }
  /**
   * Extends the controller fragments by one attribute and rebuilds the whole controller text. For
   * name and then age, the parameter lists become $name,$age and self::$name,self::$age.
   * dbCredential is rebuilt from the DB fields on every call, so the values present at the last
   * Add are the ones generated.
   */
  void createController(){
    
    classVariables += "private static $"+txtAttribute.getText()+";\n";
    if(!constructorParameters.isEmpty()){constructorParameters+=",";}
    constructorParameters += "$"+txtAttribute.getText() ;
    constructorSetters += "self::$"+txtAttribute.getText()+"=$"+txtAttribute.getText()+";\n";
    if(!loadModelParameters.isEmpty()){loadModelParameters+=",";}
    loadModelParameters += "self::$"+txtAttribute.getText() ;
    if(!loadDbParameters.isEmpty()){loadDbParameters+=",";}
    // The keys read from $loadedModel are the attribute names, the same keys that the generated
    // model's passModel uses for its array.
    loadDbParameters += "$loadedModel[\'"+txtAttribute.getText()+"\']";
    dbCredential = "\'"+txtHost.getText()+"\',"+"\'"+txtUser.getText()+"\',"+"\'"+txtPsw.getText()+"\',\'"+txtDb.getText()+"\'";
    // The generated create builds a model, loads it from the static properties, reads it back as
    // an array and hands the values to the DAO insert. The generated read returns the DAO's rows,
    // and update and delete are generated with empty bodies.
    controllerCode  = "<?php \n"+" include_once '"+txtEntity.getText()+"Model.php'; \n"+" include_once '"+txtEntity.getText()+"Dao.php'; \n"+" class "+txtEntity.getText()+"Controller"+"{\n\n"+classVariables+"\n"+" public static $Dao; \n"+" function __construct("+constructorParameters+"){\n \n"+constructorSetters+" \n self::$Dao = new "+txtEntity.getText()+"Dao"+"("+dbCredential+"); \n }"+ " \n"+" function create(){ \n"+" $m = new "+txtEntity.getText()+"Model"+"(); \n $m->loadModel("+loadModelParameters+"); \n"+" $loadedModel = $m->passModel(); \n self::$Dao->loadDb("+loadDbParameters+"); \n }"+" \n  function read(){ \n $allRows = self::$Dao->unloadDb(); \n return $allRows; \n } \n "+" function update(){ \n  } \n"+" function delete(){ \n } \n } ";
    
  }
  /**
   * Builds the model from the controller's classVariables and constructorParameters, so it depends
   * on createController having run for the same attribute. For name and age, passModel returns
   * array("name"=> self::$name,"age"=> self::$age).
   */
  void createModel(){
    modelSetters += "self::$"+txtAttribute.getText()+"=$"+txtAttribute.getText()+";\n";
    if(!arrayElements.isEmpty()){arrayElements+=",";}
    arrayElements +="\""+txtAttribute.getText()+"\"=> self::$"+txtAttribute.getText();
    modelCode = "<?php\n"+"class "+txtEntity.getText()+"Model"+"{\n"+classVariables+"\n"+"function loadModel("+constructorParameters+"){\n"+modelSetters+"\n}\n"+"function passModel(){\n"+"$loadedModel = array("+arrayElements+");\n"+"return $loadedModel;\n}"+"\n}";
    
  }
  /**
   * Adds one column and one ? placeholder per attribute; the table name is read again on each Add,
   * so the last value entered is the one used.
   */
  void createDao(){
    if(!tableColoumns.isEmpty()){tableColoumns+=",";}
    tableColoumns+=txtAttribute.getText();
    if(!tableValues.isEmpty()){tableValues+=",";}
    tableValues+="?";
    tableName = txtEntityName.getText();
    // Derives one mysqli bind type per placeholder, all of them strings. "?,?" loses its commas to
    // become "??" and then "ss", so the type string is always as long as the column list.
    String bindTypes = tableValues.replace(",", "").replace("?", "s");
    //Creation
    daoCode = "<?php \n"+" class "+txtEntity.getText()+"Dao"+"{ \n public static $dbCon; \n"+" function __construct($h,$u,$p,$d){ \n self::$dbCon  = new mysqli($h,$u,$p,$d); \n }"+" \n static function loadDb("+constructorParameters+"){ \n  $stmt = self::$dbCon->prepare(\"INSERT INTO "+tableName+"("+tableColoumns+") VALUES("+tableValues+")\"); \n if($stmt){ \n  $stmt->bind_param(\""+bindTypes+"\","+constructorParameters+"); \n  $stmt->execute(); \n  $stmt->close(); \n } \n }"+" \n function unloadDb(){ \n  $query = \"SELECT * FROM "+tableName+"\"; \n $resultObj = self::$dbCon->query($query); \n for($i=0;$i<$resultObj-> num_rows;$i++){ \n  $assocAry[] = $resultObj->fetch_assoc(); \n } \n return $assocAry; \n } \n } ";
    
  }
  
  /**
   * The rewrite rule sends every request to router.php and uses no attribute, so rebuilding it on
   * each Add always gives the same text.
   */
  void createHtaAccess(){
    htCode ="RewriteEngine on\nRewriteRule ^ router.php";
  }
  /**
   * Adds a new one-item JList holding only the current attribute to the tab, so the tab shows one
   * list per added field, in the order they were added.
   */
  void updateList(){
    addedFields = new String[]{txtAttribute.getText()};
    list = new JList<String>(addedFields);
    listPanel.add(list);
  }
  /**
   * Resets every accumulator to an empty string, so the next entity's lists start without a
   * leading comma, and removes all lists from the fields tab. It is called after a complete
   * Generate and by the Clear button.
   */
  void clean(){
      routerCode = "";
      controllerCode = "";
      modelCode = "";
      daoCode = "";
      htCode = "";
      attribute = "";
      classVariables = "";
      constructorParameters= "";
      constructorSetters = "";
      loadModelParameters = "";
      loadDbParameters = "";
      modelSetters = "";
      arrayElements = "";
      dbCredential = "";
      tableColoumns = "";
      tableValues = "";
      tableName ="";
      System.out.println(routerCode);
      file = new File("");
      
      addedFields = new String[]{};
      list = new JList<String>(addedFields);
      listPanel.removeAll();
      System.out.println(list.getModel());
  }
  
}
