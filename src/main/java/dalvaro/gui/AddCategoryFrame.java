/*
 * Small window that creates a new category in the shared Profile. The constructor lays out an ID
 * field and a button in a vertical titled panel. Pressing the button makes the inner listener read
 * the field, build a Category with that ID, add it to the profile and hide the window.
 */
package dalvaro.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import dalvaro.model.Category;
import dalvaro.model.MutableCategoryIf;
import dalvaro.model.Profile;

public class AddCategoryFrame extends JFrame {
	
	 private JLabel        idLabel  = new JLabel("ID: ");
	 private JTextField    idTextField  = new JTextField("");
	 
	 private Profile profile;
	 
	 private final JButton btAddCategory = new JButton("Add it!");
	 private final JPanel   addCategoryPanel    = new JPanel();

	 /**
	  * The Profile passed in is kept and changed by the listener, so the caller sees the new
	  * category in its own model.
	  */
	 public AddCategoryFrame( Profile p ) {
		  super("DalvaroSX: Add Category");
		  super.setSize(280, 120);

		  // Profile
		  this.profile = p;
		  
		  // Add category Panel
		  TitledBorder titleCategoryPanel = BorderFactory.createTitledBorder("New Category");
		  addCategoryPanel.setBorder(titleCategoryPanel);
		  addCategoryPanel.setLayout(new BoxLayout(addCategoryPanel, BoxLayout.Y_AXIS));
		  addCategoryPanel.add(idLabel);
		  addCategoryPanel.add(idTextField);

		  btAddCategory.addActionListener(new PanelListener(this));
		  addCategoryPanel.add(btAddCategory);
		  
		  getContentPane().add(addCategoryPanel);
	 }
	 
	 // Inner listener
	 class PanelListener implements ActionListener {
		  JFrame f;
		  PanelListener(JFrame f) { this.f = f; }
		  public void actionPerformed(ActionEvent e) {

			   // The text is used as-is: an empty field still creates a category whose ID is the
			   // empty string.
			   String id = idTextField.getText();
			   
			   // Adicionar nova categoria ao modelo de profile
			   MutableCategoryIf category = new Category();
			   category.setId(id);
			   profile.addCategory(category);

			   f.hide();
		  }
	 }	 
}
