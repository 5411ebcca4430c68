package dalvaro.model;

import java.io.Serializable;

/**
 * This interface declares Category serializability and the method to call to
 * publish the category
 */
public interface Publishable extends Serializable {

	/**
	 * Publishes the object
	 * 
	 * @return reply of the server in the direction of the client
	 */
	public Object publish();
}
