/*
 * Window that adds a web document, given by URL, to one category of the Profile. The category is
 * looked up by ID once in the constructor. The inner listener later wraps the typed URL in an
 * HtmlDocument, appends it to that category, calls profile.update() and hides the window.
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

import dalvaro.model.HtmlDocument;
import dalvaro.model.MutableCategoryIf;
import dalvaro.model.MutableDocumentIf;
import dalvaro.model.Profile;

public class AddDocumentFrame extends JFrame {
	
	 private JLabel        urlLabel  = new JLabel("URL: ");
	 private JTextField    urlTextField  = new JTextField("http://");
	 
	 private final JButton btAddDocument = new JButton("Add it!");
	 private final JPanel   addDocumentPanel    = new JPanel();

	 private Profile profile;
	 private MutableCategoryIf cat;
	 
	 /**
	  * The target category is resolved from idCat when the frame is built, not at click time, so
	  * the document goes to whatever category this ID named when the frame was opened.
	  */
	 public AddDocumentFrame( Profile profile, String idCat ) {
	
	 	super("DalvaroSX: Add document");
		super.setSize(355, 120);
	
	 	// profile
	 	this.profile = profile;
	 	
		// document category
		cat = profile.getCategory(idCat);
	
		  // Add document Panel
		  TitledBorder titleAddDocPanel = BorderFactory.createTitledBorder("Add Document");
		  addDocumentPanel.setBorder(titleAddDocPanel);
		  addDocumentPanel.setLayout(new BoxLayout(addDocumentPanel, BoxLayout.Y_AXIS));
		  addDocumentPanel.add(urlLabel);
		  addDocumentPanel.add(urlTextField);

		  btAddDocument.addActionListener(new PanelListener(this));
		  addDocumentPanel.add(btAddDocument);
		  
		  getContentPane().add(addDocumentPanel);
	 }
	 
	// Inner listener
	 class PanelListener implements ActionListener {
		  JFrame f;
		  PanelListener(JFrame f) { this.f = f; }
		  public void actionPerformed(ActionEvent e) {

			   String urlDocument = urlTextField.getText();
			   // Adicionar novo documento à categoria
			   MutableDocumentIf document = new HtmlDocument(urlDocument);
			   // The document is added to the category object directly; profile.update() follows
			   // so the profile learns that its contents changed.
			   cat.addDocument(document);

			   System.out.println("destination category: "+cat.getId());
			   
			   // Indicar modelo à acção efectuada
			   profile.update();
			   
			   // Eliminar o Frame
			   f.hide();
		  }
	 }	 
	 
}
