/*
 * Swing window that loads history (train) files and one current target file into a
 * Classifier_battery, runs a prediction over them and writes the result into a temporary folder.
 * File choosers do the loading and also fill the subject and year fields from the file names.
 * After every load or clear, checkloadedData keeps the run button and status bar in step with
 * whether both datasets are present. A run happens on its own thread: fast mode predicts with CBR
 * directly, while exhaustive mode tests each configured Weka classifier, keeps the lowest error
 * and weighs it against a tuned CBR before predicting. The thread snapshots the data before
 * normalizing, restores it afterwards and keeps the run controls off while it works.
 */
package view;

import controller.Classifier_battery;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.UIManager;

import weka.classifiers.Evaluation;
import weka.core.Instances;

/**
 * Main frame; the battery it holds owns the loaded train and target data and the classifier list,
 * while the frame itself keeps the target's File and the index of the best classifier.
 */
public class Classifier_menu extends javax.swing.JFrame {

    /**
     * Creates new form Classifier_menu
     */
    public Classifier_menu() {
        // The field bundle is what checkloadedData and the run thread read for status text;
        // initComponents loads its own local bundle for the labels it sets.
        bundle = java.util.ResourceBundle.getBundle("resources/language");
        this.c_battery = new Classifier_battery();
        
        // The model must exist before initComponents, because the history JList is constructed
        // directly on it.
        this.loadedPaths = new DefaultListModel();
        initComponents();
        
        //DataTabs
        tabbedDataPanel.setTitleAt(0, bundle.getString("history"));
        // The fixed titles given by addTab in initComponents are replaced with localized ones;
        // index 0 is the history tab and 1 the actual tab, the same indices loadTraindata and
        // loadTargetdata select.
        tabbedDataPanel.setTitleAt(1, bundle.getString("actual"));
        //temporal folder
        new File (FileUtils.tmpdir).mkdirs();
        //Load classifier data
        weka_loadClassifiers();
        // No target file until loadTargetdata accepts one; openAButtonActionPerformed checks for
        // this null.
        this.targetPath = null;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        addHButton = new javax.swing.JButton();
        addAButton = new javax.swing.JButton();
        dataPanel = new javax.swing.JPanel();
        dataTitle = new javax.swing.JLabel();
        tabbedDataPanel = new javax.swing.JTabbedPane();
        historicSPanel = new javax.swing.JScrollPane();
        historicPanel = new javax.swing.JPanel();
        buttonHToolbar = new javax.swing.JToolBar();
        openHButton = new javax.swing.JButton();
        clearHButton = new javax.swing.JButton();
        historicScrollPane = new javax.swing.JScrollPane();
        // The list displays the File objects held in loadedPaths, so adding to the model is all
        // loadTraindata needs to update it.
        historicList = new javax.swing.JList(loadedPaths);
        actualSPanel = new javax.swing.JScrollPane();
        actualPanel = new javax.swing.JPanel();
        buttonAToolbar = new javax.swing.JToolBar();
        openAButton = new javax.swing.JButton();
        clearAButton = new javax.swing.JButton();
        curs = new javax.swing.JLabel();
        cursText = new javax.swing.JTextField();
        numAlumnes = new javax.swing.JLabel();
        numAlumnesText = new javax.swing.JTextField();
        targetPathname = new javax.swing.JLabel();
        execPanel = new javax.swing.JPanel();
        subjectTitle = new javax.swing.JLabel();
        subjectText = new javax.swing.JTextField();
        fastExec = new javax.swing.JRadioButton();
        slowExec = new javax.swing.JRadioButton();
        autoOpen = new javax.swing.JCheckBox();
        execButton = new javax.swing.JButton();
        openButton = new javax.swing.JButton();
        progressBar = new javax.swing.JProgressBar();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        loadTrainMenu = new javax.swing.JMenuItem();
        loadTargetMenu = new javax.swing.JMenuItem();
        saveResultsMenu = new javax.swing.JMenuItem();
        quitMenu = new javax.swing.JMenuItem();

        addHButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/File-New-icon.png"))); // NOI18N
        // This local shadows the bundle field for the rest of this method; both read the same
        // resource.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("resources/language"); // NOI18N
        addHButton.setToolTipText(bundle.getString("load_history")); // NOI18N
        addHButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addHButtonActionPerformed(evt);
            }
        });

        addAButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/File-New-icon.png"))); // NOI18N
        addAButton.setToolTipText(bundle.getString("load_actual")); // NOI18N
        addAButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addAButtonActionPerformed(evt);
            }
        });

        // Closing the window fires formWindowClosing, which removes the temp folder, and ends the
        // program through EXIT_ON_CLOSE.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        dataTitle.setText(bundle.getString("files_loaded")); // NOI18N

        // AbsoluteLayout places each child by the x, y, width and height in its
        // AbsoluteConstraints; -1 for width or height means the preferred size.
        historicPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        buttonHToolbar.setRollover(true);

        addHButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/File-New-icon.png"))); // NOI18N
        buttonHToolbar.add(addHButton);

        // The glue takes up the free width, pushing the open and delete buttons to the far end of
        // the toolbar from the add button.
        buttonHToolbar.add(Box.createHorizontalGlue());
        buttonHToolbar.setFloatable(false);

        openHButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/open-file-icon.png"))); // NOI18N
        openHButton.setToolTipText(bundle.getString("open_selected")); // NOI18N
        openHButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openHButtonActionPerformed(evt);
            }
        });
        buttonHToolbar.add(openHButton);

        clearHButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/File-Delete-icon.png"))); // NOI18N
        clearHButton.setToolTipText(bundle.getString("del_selected")); // NOI18N
        clearHButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearHButtonActionPerformed(evt);
            }
        });
        buttonHToolbar.add(clearHButton);

        historicPanel.add(buttonHToolbar, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 290, 30));

        // Double clicks on a row open that file; see historicListMouseClicked.
        historicList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                historicListMouseClicked(evt);
            }
        });
        historicScrollPane.setViewportView(historicList);

        historicPanel.add(historicScrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 30, 290, 130));

        historicSPanel.setViewportView(historicPanel);

        // Placeholder title, replaced by the localized one in the constructor.
        tabbedDataPanel.addTab("Històric", historicSPanel);

        actualPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        buttonAToolbar.setRollover(true);

        addAButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/File-New-icon.png"))); // NOI18N
        buttonAToolbar.add(addAButton);

        buttonAToolbar.add(Box.createHorizontalGlue());
        buttonAToolbar.setFloatable(false);

        openAButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/open-file-icon.png"))); // NOI18N
        openAButton.setToolTipText(bundle.getString("open_actual")); // NOI18N
        openAButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openAButtonActionPerformed(evt);
            }
        });
        buttonAToolbar.add(openAButton);

        clearAButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/File-Delete-icon.png"))); // NOI18N
        clearAButton.setToolTipText(bundle.getString("del_actual")); // NOI18N
        clearAButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearAButtonActionPerformed(evt);
            }
        });
        buttonAToolbar.add(clearAButton);

        actualPanel.add(buttonAToolbar, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 290, 30));

        curs.setText(bundle.getString("year")); // NOI18N
        actualPanel.add(curs, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, -1, -1));

        cursText.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        actualPanel.add(cursText, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 80, 110, 30));

        numAlumnes.setText(bundle.getString("number_of_students")); // NOI18N
        actualPanel.add(numAlumnes, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, -1, -1));

        // Read only: loadTargetdata fills it with the number of instances in the target data.
        numAlumnesText.setEditable(false);
        numAlumnesText.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        actualPanel.add(numAlumnesText, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 120, 30, 30));

        // A single space is also what clearAButtonActionPerformed puts back when the target is
        // removed.
        targetPathname.setText(" ");
        actualPanel.add(targetPathname, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 150, 20));

        actualSPanel.setViewportView(actualPanel);

        tabbedDataPanel.addTab("Actual", actualSPanel);

        // The data panel stacks the title over the tabs, and the vertical group fixes the tabs at
        // a height of 200.
        javax.swing.GroupLayout dataPanelLayout = new javax.swing.GroupLayout(dataPanel);
        dataPanel.setLayout(dataPanelLayout);
        dataPanelLayout.setHorizontalGroup(
            dataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(dataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(dataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(dataPanelLayout.createSequentialGroup()
                        .addComponent(dataTitle)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(tabbedDataPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 301, Short.MAX_VALUE)))
        );
        dataPanelLayout.setVerticalGroup(
            dataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(dataPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(dataTitle)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tabbedDataPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        tabbedDataPanel.getAccessibleContext().setAccessibleName("");

        subjectTitle.setText(bundle.getString("subject")); // NOI18N

        // buttonGroup2 keeps the fast and exhaustive modes exclusive; the run thread checks which
        // one is selected when it chooses its branch.
        buttonGroup2.add(fastExec);
        // Fast mode is the default.
        fastExec.setSelected(true);
        fastExec.setText(bundle.getString("fast_exec")); // NOI18N
        fastExec.setToolTipText(bundle.getString("tooltipCBR")); // NOI18N
        fastExec.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fastExecActionPerformed(evt);
            }
        });

        buttonGroup2.add(slowExec);
        slowExec.setText(bundle.getString("exh_exec")); // NOI18N
        slowExec.setToolTipText(bundle.getString("tooltipExh")); // NOI18N
        slowExec.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                slowExecActionPerformed(evt);
            }
        });

        // Selected by default; the run thread reads it only after writing results, and it is not
        // among the controls turned off during a run.
        autoOpen.setSelected(true);
        autoOpen.setText(bundle.getString("open_auto")); // NOI18N

        execButton.setText(bundle.getString("exec")); // NOI18N
        // Disabled until checkloadedData finds both train and target data.
        execButton.setEnabled(false);
        execButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                execButtonActionPerformed(evt);
            }
        });

        openButton.setText(bundle.getString("open_results")); // NOI18N
        // Turned on only by a run that has written its results; loadTargetdata and
        // clearAButtonActionPerformed turn it off again.
        openButton.setEnabled(false);
        openButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openButtonActionPerformed(evt);
            }
        });

        progressBar.setStringPainted(true);
        progressBar.setValue(0);
        // The starting text matches what checkloadedData shows when neither dataset is loaded.
        progressBar.setString(bundle.getString("everything_is_missing")); // NOI18N

        javax.swing.GroupLayout execPanelLayout = new javax.swing.GroupLayout(execPanel);
        execPanel.setLayout(execPanelLayout);
        // Horizontally the open button sits at the right, the subject, mode and run rows line up
        // at the left, and the progress bar stretches across.
        execPanelLayout.setHorizontalGroup(
            execPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, execPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(openButton)
                .addContainerGap())
            .addGroup(execPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(execPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(execPanelLayout.createSequentialGroup()
                        .addComponent(autoOpen)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(execButton)
                        .addContainerGap())
                    .addGroup(execPanelLayout.createSequentialGroup()
                        .addComponent(subjectTitle)
                        .addGap(18, 18, 18)
                        .addComponent(subjectText)
                        .addGap(105, 105, 105))
                    .addGroup(execPanelLayout.createSequentialGroup()
                        .addGroup(execPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(slowExec)
                            .addComponent(fastExec))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(progressBar, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        // Vertically: subject row, fast mode, exhaustive mode, then the auto open box beside the
        // run button, the open button and a progress bar 33 high.
        execPanelLayout.setVerticalGroup(
            execPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(execPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(execPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(subjectTitle)
                    .addComponent(subjectText, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(fastExec)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(slowExec)
                .addGap(18, 18, 18)
                .addGroup(execPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(execButton, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(autoOpen))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(openButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        fileMenu.setText(bundle.getString("file")); // NOI18N

        // Alt+L loads history files and Ctrl+L, below, the target file; both call the same methods
        // as the toolbar add buttons.
        loadTrainMenu.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_L, java.awt.event.InputEvent.ALT_MASK));
        loadTrainMenu.setText(bundle.getString("load_history")); // NOI18N
        loadTrainMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadTrainMenuActionPerformed(evt);
            }
        });
        fileMenu.add(loadTrainMenu);

        loadTargetMenu.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_L, java.awt.event.InputEvent.CTRL_MASK));
        loadTargetMenu.setText(bundle.getString("load_actual")); // NOI18N
        loadTargetMenu.setActionCommand(bundle.getString("load_actual")); // NOI18N
        loadTargetMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadTargetMenuActionPerformed(evt);
            }
        });
        fileMenu.add(loadTargetMenu);

        // Ctrl+S saves results; saveResultsMenuActionPerformed ignores it until a run has written
        // results.
        saveResultsMenu.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK));
        saveResultsMenu.setText(bundle.getString("save_results")); // NOI18N
        saveResultsMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveResultsMenuActionPerformed(evt);
            }
        });
        fileMenu.add(saveResultsMenu);

        // Ctrl+Q quits through quitMenuActionPerformed, which takes the same closing path as the
        // window's close button.
        quitMenu.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Q, java.awt.event.InputEvent.CTRL_MASK));
        quitMenu.setText(bundle.getString("exit")); // NOI18N
        quitMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                quitMenuActionPerformed(evt);
            }
        });
        fileMenu.add(quitMenu);

        menuBar.add(fileMenu);

        fileMenu.getAccessibleContext().setAccessibleName(bundle.getString("file")); // NOI18N

        setJMenuBar(menuBar);

        // The run panel and the data panel sit side by side; the data panel keeps its preferred
        // height and the run panel stretches.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(execPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dataPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(execPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addComponent(dataPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // pack sizes the frame from the preferred sizes of these layouts.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hands the battery the list that FileUtils.readFileAsList returns for
     * Parameterized_classifiers.txt in the config folder. A missing file is only reported on
     * standard error, and the constructor carries on so the window still opens.
     */
    private void weka_loadClassifiers(){
        try {
            this.c_battery.setWekaClassifiers_AndOpts(FileUtils.readFileAsList(FileUtils.configdir+File.separator+"Parameterized_classifiers.txt"));
        } catch (FileNotFoundException ex) {
            System.err.println("Couldn't find file "+FileUtils.configdir+File.separator+"Parameterized_classifiers.txt"+"\nError: "+ ex.getMessage());
        }
    }
    /**
     * Derives the run state from the battery alone: the run button is on only when both
     * getTraindata and getUnlabeleddata are non-null, and the status text names which one is
     * missing. It also resets the progress value to 0, so each load or clear wipes the progress of
     * an earlier run. Every load and clear handler ends by calling it, even when a file chooser
     * was cancelled.
     */
    private void checkloadedData(){
        // Presence is judged by null only; a loaded dataset with no instances still counts as
        // present.
        boolean hasTraindata = this.c_battery.getW_classifiers().getTraindata() != null;
        boolean hasTargetdata = this.c_battery.getW_classifiers().getUnlabeleddata() != null;
        this.progressBar.setValue(0);
        // Both missing is tested first, so each of the two later cases needs to test one flag
        // only.
        if (!hasTraindata && !hasTargetdata) {
            execButton.setEnabled(false);
            progressBar.setString(bundle.getString("everything_is_missing"));
        }else if (!hasTraindata){
            execButton.setEnabled(false);
            progressBar.setString(bundle.getString("history_is_missing"));
        }else if (!hasTargetdata){
            execButton.setEnabled(false);
            progressBar.setString(bundle.getString("actual_is_missing"));
        }else{
            execButton.setEnabled(true);
            progressBar.setString(bundle.getString("ready"));
        }
    }
    /**
     * Lets the user pick history files, passes them to the battery, lists them in the history tab
     * and guesses the subject from the first file's name. Picks are appended, so loading twice
     * lists the files of both picks, and a file picked twice is listed twice.
     */
    private void loadTraindata() {
        //Select history tab
        tabbedDataPanel.setSelectedIndex(0);

        // The chooser comes configured from FileUtils; unlike loadTargetdata this method leaves
        // its selection mode alone and reads getSelectedFiles.
        JFileChooser fc = FileUtils.launchFilechooser();

        if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            File[] selectedFiles = fc.getSelectedFiles();
            // The whole selection goes to the battery in one call tagged "train"; loadTargetdata
            // uses the same method with "toPredict".
            this.c_battery.create_workDirectory(selectedFiles, "train");

            //Autodetect subject name
            String possibleName = selectedFiles[0].getName();

            for (File f : selectedFiles) {
                this.loadedPaths.addElement(f);
            }
            // The subject is the first file name up to its first underscore: "Maths_history.arff"
            // gives "Maths". Without an underscore the localized word for subject is put in as a
            // placeholder.
            if (possibleName.contains("_")) {
                possibleName = possibleName.substring(0, possibleName.indexOf("_"));
            } else {
                possibleName = bundle.getString("subject");
            }
            this.subjectText.setText(possibleName);

        }
        checkloadedData();
    }
    /**
     * Lets the user pick one target file, fills the subject and year fields from its name, stores
     * it in targetPath, passes it to the battery and shows how many target instances were read.
     * openButton goes off before the dialog opens, so results of an earlier run can't be opened
     * even if the pick is cancelled.
     */
    private void loadTargetdata() {
        //Select actual tab
        tabbedDataPanel.setSelectedIndex(1);
        this.openButton.setEnabled(false);
        JFileChooser fc = FileUtils.launchFilechooser();

        // Only one target file is used, so multi-selection is turned off on this chooser.
        fc.setMultiSelectionEnabled(false);

        if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            File selectedFile = fc.getSelectedFile();
            //fields autocomplete
            String filename = selectedFile.getName();
            
            // The name loses everything from its last dot and is split on underscores; the first
            // piece is the subject and the last one or two pieces form the year. "Maths_A_B.arff"
            // gives "Maths" and "A-B", "Maths_A.arff" gives year "A", and "Maths_.arff" splits to
            // just "Maths" because split drops trailing empty pieces, so the year is marked not
            // recognized.
            if (filename.contains("_")) {
                //Subject and year from the file name
                String[] split = filename.substring(0, filename.lastIndexOf(".")).split("_");
                this.subjectText.setText(split[0]);
                if (split.length > 2) {
                    this.cursText.setText(split[split.length - 2] + "-" + split[split.length - 1]);
                } else if (split.length == 2) {
                    this.cursText.setText(split[split.length - 1]);
                } else {
                    this.cursText.setText(bundle.getString("not_recognized"));
                }                            
            } else {
                // Without an underscore neither field can be guessed, so both get placeholder
                // texts.
                this.cursText.setText(bundle.getString("not_recognized"));
                this.subjectText.setText(bundle.getString("not_recognized2"));
            }
            
            // The run copies this file into the temp folder, and results are written and opened
            // under its name.
            this.targetPath = selectedFile;
            this.targetPathname.setText(selectedFile.getName());
            
            //Create Instances of annual target file
            File[] f = {selectedFile};
            
            // A one-element array, since create_workDirectory takes the same File[] form as the
            // train selection.
            this.c_battery.create_workDirectory(f, "toPredict");
            // Reads the target data straight after the call, so it relies on create_workDirectory
            // having filled getUnlabeleddata from this file.
            this.numAlumnesText.setText(Integer.toString(this.c_battery.getW_classifiers().getUnlabeleddata().numInstances()));            
        }
        checkloadedData();
    }
    /**
     * Same action as the history add button.
     */
    private void loadTrainMenuActionPerformed(ActionEvent evt) {
        loadTraindata();
    }
    /**
     * Same action as the actual-tab add button.
     */
    private void loadTargetMenuActionPerformed(ActionEvent evt) {
        loadTargetdata();
    }
    /**
     * Runs a Weka test for each configured classifier in list order, with the subject text and a
     * fold count of 10 as generateFolds was given, and stores in bestClassifier the index with the
     * lowest errorRate. It returns that rate as a fraction, which the caller scales by 100. A
     * classifier whose load or test throws is logged and skipped, and since only a strictly lower
     * rate wins, ties go to the earliest index.
     */
    private double getBestClassifier(){
        // Starts above any fraction, so the first classifier that tests without an exception
        // becomes the best. If every one fails, 1000.0 is returned and bestClassifier keeps the
        // value it already held, 0 on the first run.
        double errorRate = 1000.0;
        // Progress is cut into n+1 steps for n classifiers, so the loop stops short of 100: with 4
        // classifiers the step is 20 and the bar reads 20, 40, 60, 80, and only a completed run
        // sets 100.
        double step = 100f/(this.c_battery.getW_classifiers().getClassifier_list().size()+1);
        for (int i = 0; i< this.c_battery.getW_classifiers().getClassifier_list().size() ; i++) {
            try {
                // Each load replaces the battery's current classifier, so after the loop it holds
                // the last one tried, not necessarily the best.
                this.c_battery.loadWekaClassifier(i);
                Evaluation res = this.c_battery.doWekaTest(this.subjectText.getText(),10);
                if(res.errorRate()<errorRate){
                    errorRate =res.errorRate();
                    this.bestClassifier =i;
                }
            } catch (Exception ex) {   
                // The progress update below still runs after a failure, so the bar moves one step
                // per classifier either way.
                Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
            }
            // The int cast truncates while the text rounds to two decimals: with 2 classifiers the
            // step is 33.333..., so the first pass sets value 33 and text "33.33%", the second 66
            // and "66.67%".
            this.progressBar.setValue( (int) ((i+1f)*step));
            this.progressBar.setString(Math.round((i+1)*step*100.0)/100.0+"%");
        }
        
        return errorRate;
    }
    /**
     * Turns on or off every control that starts a run or changes what a run reads.
     */
    private void setRunControlsEnabled(boolean enabled) {
        // autoOpen, openButton and the two mode buttons are not in this list and stay usable
        // during a run.
        for (javax.swing.JComponent control : new javax.swing.JComponent[] {execButton, addHButton, addAButton, clearHButton, clearAButton, loadTrainMenu, loadTargetMenu, subjectText}) {
            control.setEnabled(enabled);
        }
    }
    /**
     * Starts one prediction run. Emptying the temp folder first leaves in it only this run's
     * copied target and result files, which the open and save handlers look up by the target's
     * name.
     */
    private void execButtonActionPerformed(ActionEvent evt) {
        //Delete all previous prediction files       
        FileUtils.clearDirectory(FileUtils.tmpdir);
        // The worker reads the loaded data, the subject and targetPath and at the end puts the
        // saved data back, so nothing may start another run or change them until it ends.
        setRunControlsEnabled(false);
        
        
        //New execution thread for window responsiveness
        Thread thread = new Thread(){
        @Override
        public void run(){
            // The try spans the whole run so that the finally below turns the controls back on
            // even when an unchecked exception escapes a step.
            try {
                // Only the exhaustive branch assigns it.
                double errorRate;  
            
                //Copy targets
                try {
                    // The copy keeps the target's own name; the prediction writers are given that
                    // name and the file opened afterwards is the temp-folder file of that name. A
                    // failed copy is only logged and the run goes on.
                    FileUtils.copyFile(Classifier_menu.this.targetPath, new File(FileUtils.tmpdir+File.separator+Classifier_menu.this.targetPath.getName()));
                } catch (IOException ex) {
                    Logger.getLogger( Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
                }
            
                //Save train and test original version
                Instances savedtrain = new Instances(c_battery.getW_classifiers().getTraindata());
                // Copies of both datasets, taken before normalizing; the end of the run hands them
                // to init_traindata and init_unlabeleddata.
                Instances savedtarget = new Instances(c_battery.getW_classifiers().getUnlabeleddata());
            
                //Normalize both as one dataset
                try {
                    // A failure here is logged and the run continues on the data as it stands.
                    c_battery.normalizeAttributes();
                } catch (Exception ex) {
                    Logger.getLogger( Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
                }
            
                // The mode is chosen once, here; fast mode runs CBR on the train and target data
                // with no classifier search.
                if (fastExec.isSelected()) {
                    progressBar.setValue(0);
                    progressBar.setString(bundle.getString("calculating"));
                    try {
                        // doCBRPredict gets the normalized train and target data and its result is
                        // written under the target's file name; only after the write does the bar
                        // reach 100 and openButton turn on.
                        FileUtils.writeCBRPrediction(targetPath.getName(), c_battery.doCBRPredict(c_battery.getW_classifiers().getTraindata(), c_battery.getW_classifiers().getUnlabeleddata()));
                        progressBar.setValue(100);
                        openButton.setEnabled(true);
                        progressBar.setString(bundle.getString("process_complete"));
                    } catch (IOException ex) {
                        Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
                        progressBar.setValue(0);
                        progressBar.setString("Error");
                    }
                
                    // autoOpen is read only here, after the write, so its state at this moment
                    // decides.
                    if(autoOpen.isSelected()){
                        //Open results                
                        try {
                            Desktop.getDesktop().open(new File(FileUtils.tmpdir+File.separator+targetPath.getName()));
                        } catch (IOException ex) {
                            Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }else if (slowExec.isSelected()) {
                    //Generate all folds & run classifiers
                    progressBar.setValue(0);
                    // Exhaustive mode: folds are built with the subject text and 10, the same
                    // arguments getBestClassifier passes to each test. A failure to build them is
                    // logged and the search still runs.
                    progressBar.setString(bundle.getString("preparing_tests"));
                    try {
                        c_battery.generateFolds(subjectText.getText(),10);
                    } catch (IOException ex) {
                        Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // The bar restarts at 0% for the search, which advances it once per
                    // classifier.
                    progressBar.setValue(0);
                    progressBar.setString("0%");
                    // When every classifier failed, errorRate comes back as 1000.0, which scales
                    // to 100000 in the comparison below.
                    errorRate = getBestClassifier();

                    //Select best classifier
                    try {
                        // The search left the last tried classifier loaded, so the winner is
                        // loaded again before any Weka prediction.
                        c_battery.loadWekaClassifier(bestClassifier);
                    } catch (Exception ex) {
                        Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    //compare errorRate and tune CBR BestK, errRate will not have percentage, need to *100
                    if (errorRate*100.0 < 100.0 - c_battery.tune_CBR(subjectText.getText())) {
                        // tune_CBR gives the tuned CBR's percent of correct cases, so its error is 100
                        // minus that. Weka is used only when its scaled error is strictly below the
                        // CBR error; equal values fall through to CBR. Example: errorRate 0.12 becomes
                        // 12.0, so a CBR success of 85 (error 15) picks Weka and 88 (error 12) picks CBR.
                        // The results are written only when the prediction succeeded, and the run
                        // is shown complete only once they are written.
                        try {
                            // doWekaPredict is followed by writing the battery's target data; an
                            // exception from either drops the bar to 0 with "Error" and leaves
                            // openButton off.
                            c_battery.doWekaPredict();

                            //We have the best classifier as a model and the target data
                            //Some processing to write Weka results to file
                            FileUtils.writeWekaPrediction(targetPath.getName(), c_battery.getW_classifiers().getUnlabeleddata());
                            openButton.setEnabled(true);
                            progressBar.setValue(100);
                            progressBar.setString(bundle.getString("process_complete"));
                        } catch (Exception ex) {
                            Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
                            progressBar.setValue(0);
                            progressBar.setString("Error");
                        }
                    }else{
                        try {
                            // Same CBR prediction, write and status steps as in fast mode.
                            FileUtils.writeCBRPrediction(targetPath.getName(), c_battery.doCBRPredict(c_battery.getW_classifiers().getTraindata(), c_battery.getW_classifiers().getUnlabeleddata()));
                             progressBar.setValue(100); 
                            openButton.setEnabled(true);
                            progressBar.setString(bundle.getString("process_complete"));
                        } catch (IOException ex) {
                            Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
                            progressBar.setValue(0);
                            progressBar.setString("Error");
                        }
                    }                

                    // Opens the temp-folder result of whichever predictor ran, under the name the
                    // writers were given.
                    if(autoOpen.isSelected()){
                        //Open results                
                        try {
                            Desktop.getDesktop().open(new File(FileUtils.tmpdir+File.separator+targetPath.getName()));
                        } catch (IOException ex) {
                            Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }      
                }
            
                //Copy back the normal train/target data
                try {
                    // The snapshots replace the normalized data, so a later run starts from the
                    // values as loaded. Both modes reach this after writing, and each restore has
                    // its own try so a failure in the first does not skip the second.
                    c_battery.getW_classifiers().init_traindata(savedtrain);
                } catch (Exception ex) {
                    Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
                }
                try {
                    c_battery.getW_classifiers().init_unlabeleddata(savedtarget);
                } catch (Exception ex) {
                    Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
                }          
            } finally {
                // Whichever way the run ends, the controls that it turned off are turned back on.
                setRunControlsEnabled(true);
            }
            }
        };
        // start returns at once; the run controls stay off until the thread's finally turns them
        // on.
        thread.start();
    }
    /**
     * Opens the temp-folder result named after the target. The button is enabled only after a run
     * wrote results and is turned off wherever targetPath changes or is cleared, so targetPath is
     * set when this runs.
     */
    private void openButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_openButtonActionPerformed
        try {
            Desktop.getDesktop().open(new File(FileUtils.tmpdir + File.separator + this.targetPath.getName()));
        } catch (IOException ex) {
            Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_openButtonActionPerformed

    /**
     * Does nothing while no file of the history list is selected, as when the list is empty.
     */
    private void openHButtonActionPerformed(ActionEvent evt) {
        if (!historicList.isSelectionEmpty()) {
            File selectedItem = (File) this.historicList.getSelectedValue();
            try {
                Desktop.getDesktop().open(selectedItem);
            } catch (IOException ex) {
                Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Clears the whole history list, whatever is selected, and the battery's train data, then
     * checkloadedData recomputes the run state.
     */
    private void clearHButtonActionPerformed(ActionEvent evt) {
        //Clear train data and historicList
        this.loadedPaths.clear();
        try {
                this.c_battery.getW_classifiers().init_traindata(null);
        } catch (Exception ex) {
            Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
        }
        checkloadedData();
    }

    /**
     * Opens the original target file rather than its temp copy; does nothing before a target is
     * loaded or after it is cleared.
     */
    private void openAButtonActionPerformed(ActionEvent evt) {
        if (this.targetPath != null) {
            try {
                Desktop.getDesktop().open(this.targetPath);
            } catch (IOException ex) {
                Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);

            }
        }
    }

    /**
     * Resets the target state: openButton off, targetPath nulled, battery target data cleared, and
     * the name, year and count fields emptied. The subject field is left as it is.
     */
    private void clearAButtonActionPerformed(ActionEvent evt) {
        this.openButton.setEnabled(false);
        this.targetPath = null;
        //Clear target data and its fields
        try {
            this.c_battery.getW_classifiers().init_unlabeleddata(null);
        } catch (Exception ex) {
            Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
        }
        this.targetPathname.setText(" ");
        this.cursText.setText("");
        this.numAlumnesText.setText("");
        
        checkloadedData();
    }

    /**
     * Same action as the load-history menu item.
     */
    private void addHButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addHButtonActionPerformed
        loadTraindata();
    }//GEN-LAST:event_addHButtonActionPerformed

    /**
     * Same action as the load-target menu item.
     */
    private void addAButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addAButtonActionPerformed
        loadTargetdata();
    }//GEN-LAST:event_addAButtonActionPerformed

    /**
     * Sending WINDOW_CLOSING takes the same path as the close button: formWindowClosing removes
     * the temp folder and the frame applies EXIT_ON_CLOSE.
     */
    private void quitMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_quitMenuActionPerformed
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        this.dispose();
    }//GEN-LAST:event_quitMenuActionPerformed

    /**
     * Opens the clicked row's file on a double click or more; single clicks only select. The empty
     * check stops a double click on an empty list from reading a selection.
     */
    private void historicListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_historicListMouseClicked
        if (!loadedPaths.isEmpty()) {
            if (evt.getClickCount() >= 2) {
                File selectedItem = (File) this.historicList.getSelectedValue();
                try {
                    Desktop.getDesktop().open(selectedItem);
                } catch (IOException ex) {
                    Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }//GEN-LAST:event_historicListMouseClicked

    /**
     * An enabled openButton marks that a run has written results for the current target. The
     * suggested name joins subject, a fixed middle part and the year: subject "Maths" and year
     * "A-B" give "Maths_Previsio_Curs_A-B".
     */
    private void saveResultsMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveResultsMenuActionPerformed
        if (this.openButton.isEnabled()) {
            try {
                FileUtils.useFileSaver(this.targetPath.getName(), this.subjectText.getText() + "_Previsio_Curs_" + this.cursText.getText());
            } catch (IOException ex) {
                Logger.getLogger(Classifier_menu.class.getName()).log(Level.SEVERE, null, ex);

            }
        }
    }//GEN-LAST:event_saveResultsMenuActionPerformed

    /**
     * Empties the temp folder, then deletes the File that clearDirectory returns; the constructor
     * recreates the folder on the next start.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        FileUtils.clearDirectory(FileUtils.tmpdir).delete();
    }//GEN-LAST:event_formWindowClosing

    /**
     * Empty: the run reads the mode through isSelected, so choosing a mode needs no handling here.
     */
    private void fastExecActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fastExecActionPerformed
    }//GEN-LAST:event_fastExecActionPerformed

    /**
     * Empty for the same reason as the fast mode handler.
     */
    private void slowExecActionPerformed(ActionEvent evt) {//GEN-FIRST:event_slowExecActionPerformed
    }//GEN-LAST:event_slowExecActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
       
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Nimbus is used if installed; otherwise the loop ends with no change and the default
            // look and feel stays. A failure to set it is logged and the window opens anyway.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Classifier_menu.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Classifier_menu.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Classifier_menu.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Classifier_menu.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } 
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is built and shown on the event dispatch thread.
                new Classifier_menu().setVisible(true);
            }
        });
    }
    // <editor-fold defaultstate="collapsed" desc="Control variables">
    //Language control
    private ResourceBundle bundle;
    //DataTab data
    private DefaultListModel loadedPaths;
    /**
     * File of the current target; null before one is loaded and after clearAButtonActionPerformed.
     */
    private File targetPath;
    //Best classifier control
    private int bestClassifier = 0;
    //Weka Classifier Battery
    private Classifier_battery c_battery;
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel actualPanel;
    private javax.swing.JScrollPane actualSPanel;
    private javax.swing.JButton addAButton;
    private javax.swing.JButton addHButton;
    private javax.swing.JCheckBox autoOpen;
    private javax.swing.JToolBar buttonAToolbar;
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Holds fastExec and slowExec so only one mode is selected at a time.
     */
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JToolBar buttonHToolbar;
    private javax.swing.JButton clearAButton;
    private javax.swing.JButton clearHButton;
    private javax.swing.JLabel curs;
    private javax.swing.JTextField cursText;
    private javax.swing.JPanel dataPanel;
    private javax.swing.JLabel dataTitle;
    private javax.swing.JButton execButton;
    private javax.swing.JPanel execPanel;
    private javax.swing.JRadioButton fastExec;
    private javax.swing.JMenu fileMenu;
    /**
     * Raw JList over loadedPaths; the open handlers cast its selected value back to File.
     */
    private javax.swing.JList historicList;
    private javax.swing.JPanel historicPanel;
    private javax.swing.JScrollPane historicSPanel;
    private javax.swing.JScrollPane historicScrollPane;
    private javax.swing.JMenuItem loadTargetMenu;
    private javax.swing.JMenuItem loadTrainMenu;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JLabel numAlumnes;
    private javax.swing.JTextField numAlumnesText;
    private javax.swing.JButton openAButton;
    private javax.swing.JButton openButton;
    private javax.swing.JButton openHButton;
    private javax.swing.JProgressBar progressBar;
    private javax.swing.JMenuItem quitMenu;
    private javax.swing.JMenuItem saveResultsMenu;
    private javax.swing.JRadioButton slowExec;
    /**
     * Its text goes to generateFolds, doWekaTest and tune_CBR and into the save name, and it is
     * disabled during runs.
     */
    private javax.swing.JTextField subjectText;
    private javax.swing.JLabel subjectTitle;
    private javax.swing.JTabbedPane tabbedDataPanel;
    private javax.swing.JLabel targetPathname;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>
}
