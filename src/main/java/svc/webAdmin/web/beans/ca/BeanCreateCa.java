package svc.webAdmin.web.beans.ca;

import java.io.Serializable;
import java.util.Vector;

import svc.common.modeles.db.Policy;

/**
 * Bean pour la création de CA
 */
public class BeanCreateCa  implements Serializable  {
    
    private Vector policies;
    
    
    public BeanCreateCa() {
        
        // Starts empty, so getPolicies returns a zero-length array until setPolicies is called.
        policies = new Vector (0);
        
    }
    
    
    	/**
	 * Affecte la valeur du vecteur contenant les policies 
	 */
    public void setPolicies(Vector policies) {
        this.policies = policies;
    }
    
    
	public Policy[] getPolicies() {
		
		// Sized exactly, so toArray fills this array. Any element that is not a Policy throws
		// ArrayStoreException.
		Policy ps[] = new Policy[policies.size()];
		return (Policy[]) policies.toArray(ps);
	}
    
    
    
}
