/*
 * Serializable bean that holds a Vector of strings, stored by reference and returned as a String
 * array.
 */
package svc.webAdmin.web.beans.pc;

import java.io.Serializable;
import java.util.Vector;

public class BeanCreateVPCACP implements Serializable {
    private static final long serialVersionUID = 2624668916286119L;
    private Vector<String> idvp = new Vector<>(0);
    private Vector<String> idca = new Vector<>(0);
    private Vector<String> oidcp = new Vector<>(0);

    public BeanCreateVPCACP() {
    }

    public void setValidationPolicies(Vector<String> vIdVP) {
        idvp = vIdVP;
    }

    public String[] getValidationPolicies() {
        // Each call copies into a new array, so editing the result leaves the Vector unchanged.
        return idvp.toArray(new String[0]);
    }

}
