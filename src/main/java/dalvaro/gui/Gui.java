/*
 * Main window of the program. The constructor first applies the look and feel chosen by the
 * LOOKANDFEEL constant, then builds a tabbed pane with five tabs, four of which share the same
 * Profile, and finally sizes and shows the frame. Closing the window ends the whole process
 * through System.exit.
 */
package dalvaro.gui;

import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import dalvaro.model.Profile;

public class Gui extends JFrame {

	// Capturar o look'n feel
	static final String LOOKANDFEEL = "Liquid";
	
	//Construtor
	public Gui (Profile profile) {
		 super("DalvaroSX");
		 
		 // Runs before any tab is created so the components below are built with the new look and
		 // feel.
		 initLookAndFeel();
		 JFrame.setDefaultLookAndFeelDecorated(true);
		 
		 addWindowListener(new WindowAdapter() {
			 public void windowClosing(WindowEvent e) { System.exit(0); }
		 });
	
		 JTabbedPane tabbedPane = new JTabbedPane();

		 getContentPane().add(tabbedPane);
		 // A 1x1 grid makes the single tabbed pane fill the whole content pane.
		 getContentPane().setLayout(new GridLayout(1, 1));
		
		 // Tabs
		 tabbedPane.addTab("Profile", new TreePanel(profile));
		 tabbedPane.add("Categorize", new CategorizePanel(profile));
		 tabbedPane.addTab("Explore", new ExploreServerPanel(profile));
		 tabbedPane.addTab("Setup", new SettingsPanel(profile));
		 tabbedPane.addTab("About", new AboutPanel());
		 
		 setSize(300, 300);
		 
		 // pack() resizes the frame to its components' preferred sizes, so the 300x300 set just
		 // before does not last.
		 pack();
		 show();
		 validate();
		 
		 // Visivel
		 setVisible( true );
	 
		
	}
	 
	 // Look and Feel
	 private void initLookAndFeel() {
	 
		 String lookAndFeel = null;


		 // LOOKANDFEEL is the fixed string Liquid, so the Liquid branch is the one taken; the
		 // other branches map the remaining names, and an unknown name falls back to the
		 // cross-platform look and feel.
		 if (LOOKANDFEEL != null) {
			 if (LOOKANDFEEL.equals("Metal")) {
				 lookAndFeel = UIManager.getCrossPlatformLookAndFeelClassName();
			 } else if (LOOKANDFEEL.equals("System")) {
				 lookAndFeel = UIManager.getSystemLookAndFeelClassName();
			 } else if (LOOKANDFEEL.equals("Motif")) {
				lookAndFeel="com.sun.java.swing.plaf.motif.MotifLookAndFeel";
			 } else if (LOOKANDFEEL.equals("GTK+")) {
			lookAndFeel = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
			 } else if (LOOKANDFEEL.equals("Liquid")) {
			lookAndFeel = "com.birosoft.liquid.LiquidLookAndFeel";
			 } else {
		 System.err.println("Unexpected value of LOOKANDFEEL specified: " + LOOKANDFEEL);
			lookAndFeel = UIManager.getCrossPlatformLookAndFeelClassName();
			 }

		 // Each failure only prints a message to standard error and leaves the current look and
		 // feel in place; the constructor carries on either way.
		 try {
			 UIManager.setLookAndFeel(lookAndFeel);
		 } catch (ClassNotFoundException e) {
			 System.err.println("Couldn't find class for specified look and feel:" + lookAndFeel );
			 System.err.println("Did you include the L&F library in the class path?");
			 System.err.println("Using the default look and feel.");
		 } catch (UnsupportedLookAndFeelException e) {
			 System.err.println("Can't use the specified look and feel (" + lookAndFeel
							 + ") on this platform.");
			 System.err.println("Using the default look and feel.");
		 } catch (Exception e) {
			 System.err.println("Couldn't get specified look and feel (" + lookAndFeel
							 + "), for some reason.");
			 System.err.println("Using the default look and feel.");
			 e.printStackTrace();
		 }
		}
		
		
	 }
}
