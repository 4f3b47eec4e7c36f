/*
 * Holds the policy list as XML in a reader, with one getter and one setter.
 */
package svc.webAdmin.web.beans.ca;

import java.io.StringReader;

/**
 * Bean pour la visualisation des policies
 */
public class BeanListPolicies{
    
    /**
     * Starts as a single empty element, so a bean that is never set still gives well-formed XML.
     */
    private java.io.StringReader listPoliciesXml = new StringReader("<empty />");
    
    public java.io.StringReader getListPoliciesXml() {
        return listPoliciesXml;
    }
    
    public void setListPoliciesXml(java.io.StringReader listPoliciesXml) {
        this.listPoliciesXml = listPoliciesXml;
    }
    
}
