package dalvaro.server;

import java.rmi.Remote;
import java.rmi.RemoteException;

import dalvaro.model.ImmutableCategoryIf;

/**
 * Interface between the client and the server. We declare three methods to
 * execute on the remote object: - publishCategory, executes the publishing
 * request - getCategories, retrieves the published categories - getCategory,
 * retrieves an existing Category
 */
public interface Publisher extends Remote {

	/**
	 * The remote method that executes the client's publishing request and the
	 * server reply
	 * 
	 * @param category
	 *            category to publish
	 * @param username
	 *            client username that requested the publishing of the category
	 * @return String server reply in the direction of the client
	 */
	public Object publishCategory(ImmutableCategoryIf category, String username)
			throws RemoteException;

	/**
	 * The remote method that executes the client request to have the list of
	 * the categories available in the server.
	 * 
	 * @return the published categories
	 */
	public Object getCategories() throws RemoteException;

	/**
	 * The remote method to have a remote category object
	 * 
	 * @param id
	 *            identifier of the desired category
	 * @return Object MutableCategoryIf remote category object
	 */
	public Object getCategory(String id) throws RemoteException;

}
