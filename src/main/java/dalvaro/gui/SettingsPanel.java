package dalvaro.gui;

import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import dalvaro.model.Profile;

public class SettingsPanel extends JPanel {

	// JLabels
	private final JLabel presenceLabel = new JLabel("Presence");
    private final JLabel expressivenessLabel = new JLabel("Expressiveness");
	
    // Sliders
    private final JSlider presenceSlider;
    private final JSlider expressivenessSlider;
    
    // Interact with model
    private final Profile p;
	
	public SettingsPanel(Profile p) {
	  
	  this.p = p;
	  
      setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) ); 

      // Presence label
      add( presenceLabel );

	  // create valueSlider to control presence threshold.
      presenceSlider = new JSlider( SwingConstants.VERTICAL, 1, 100, 50 ); 
      presenceSlider.setInverted( true );
      presenceSlider.setBorder( BorderFactory.createEmptyBorder( 0, 0, 10, 0 ) );

      // register JSlider event listener
      presenceSlider.addChangeListener( new SliderListener() );

	  /** Set up tick marks on the JSlider **/
	  presenceSlider.setMajorTickSpacing( 10 );
	  presenceSlider.setMinorTickSpacing( 1 );
	  presenceSlider.setPaintTicks( true );
	
	  // Set up tick mark labels on the JSlider
	  Hashtable presenceSliderLabels = new Hashtable();
	  presenceSliderLabels.put( new Integer( 0 ), new JLabel( "0" ) );
	  presenceSliderLabels.put( new Integer( 2 ), new JLabel( "0,02" ) );
	  presenceSliderLabels.put( new Integer( 100 ), new JLabel( "1" ) );
	  presenceSlider.setLabelTable( presenceSliderLabels );
	  presenceSlider.setPaintLabels( true );

      // Add output to panel
      add( presenceSlider );

      // Expressiveness label
      add( expressivenessLabel );
	  
	  // create expressivenessSlider to control expressiveness threshold. 
      expressivenessSlider = new JSlider( SwingConstants.VERTICAL, 1, 100, 50 ); 
      expressivenessSlider.setInverted( true );
      expressivenessSlider.setBorder( BorderFactory.createEmptyBorder( 0, 0, 10, 0 ) );

      // register JSlider event listener
      expressivenessSlider.addChangeListener( new SliderListener() );

	  /** Set up tick marks on the JSlider **/
	  expressivenessSlider.setMajorTickSpacing( 10 );
	  expressivenessSlider.setMinorTickSpacing( 1 );
	  expressivenessSlider.setPaintTicks( true );
	
	  // Set up tick mark labels on the JSlider
	  Hashtable expressivenessSliderLabels = new Hashtable();
	  expressivenessSliderLabels.put( new Integer( 0 ), new JLabel( "0" ) );
	  expressivenessSliderLabels.put( new Integer( 90 ), new JLabel( "0,9" ) );
	  expressivenessSliderLabels.put( new Integer( 100 ), new JLabel( "1" ) );
	  expressivenessSlider.setLabelTable( expressivenessSliderLabels );
	  expressivenessSlider.setPaintLabels( true );

      // Add output to panel
      add( expressivenessSlider );
	}
	
	// SliderListener interna
	class SliderListener implements ChangeListener {

      // handle change in slider value
      public void stateChanged( ChangeEvent e )
      {
      	if ( ( e.getSource() == presenceSlider ) && !presenceSlider.getValueIsAdjusting() ) {
      	  double pVal = presenceSlider.getValue()/100.0;
      	  p.setThresP( pVal );            	
      	} else if ( ( e.getSource() == expressivenessSlider ) && !expressivenessSlider.getValueIsAdjusting() ) {
		  double eVal = expressivenessSlider.getValue()/100.0;
      	  p.setThresE( eVal );  
      	}
      }

    } // fim da classe interna SliderListener
}
