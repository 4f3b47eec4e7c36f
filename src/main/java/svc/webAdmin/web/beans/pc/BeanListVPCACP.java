package svc.webAdmin.web.beans.pc;

import java.io.StringReader;

/**
 * The three OID and CA filters start as empty strings, but status starts null until
 * setSearchStatus is called.
 */
public class BeanListVPCACP{
    //The first time, we create a dummy and empty XML file.
    private StringReader listVPCACPXml;
    private String searchoidpc = "";
    private String searchoidpv = "";
    private String searchidca = "";
    private String status;
    private String[] listVPCACP;

    /*Constructor*/
    public BeanListVPCACP() {
	// The placeholder keeps the reader non-null and parseable as XML before a real list is set.
	listVPCACPXml = new StringReader("<empty />");
    }

    /**
     * Get the XML ducument
     */
    public StringReader getListVPCACPXml() {
    	// The same reader is returned on every call, so once it has been read to the end it yields
    	// nothing more.
    	return listVPCACPXml;
    }

    /**
     * Get the CP OID filter
     */
    public String getSearchOidPc() {
	return searchoidpc;
    }

    /**
     * Get the VP OID filter
     */
    public String getSearchOidPv() {
	return searchoidpv;
    }
    
    /**
     * Get the CA identifier filter
     */
    public String getSearchIdCa() {
	return searchidca;
    }
    
    /**
     * Get the status filter
     */
    public String getSearchStatus() {
	return status;
    }
    
    /**
     * Set the XML document
     * @param newListVPCACPXml
     */
    public void setListVPCACPXml(StringReader newListVPCACPXml) {
    	listVPCACPXml = newListVPCACPXml;
    }

    /**
     * Set the CP OID filter
     * @param newsearchoidpc
     */
    public void setSearchOidPc(String newsearchoidpc) {
        searchoidpc = newsearchoidpc;
    }

    /**
     * Set the VP OID filter
     * @param newsearchoidpv
     */
    public void setSearchOidPv(String newsearchoidpv) {
	searchoidpv = newsearchoidpv;
    }
    
    /**
     * Set the CA identifier filter
     * @param newsearchidca
     */
    public void setSearchIdCa(String newsearchidca) {
	searchidca = newsearchidca;
    }
    
    /**
     * Set the status filter
     * @param status
     */
    public void setSearchStatus(String status) {
	this.status = status;
    }
    
    public String[] getListVPCACP() {
        // Null until setListVPCACP is called; the stored array is returned as is.
        return listVPCACP;
    }

    public void setListVPCACP(String[] vlistPC) {
	listVPCACP = vlistPC;
    }

    public String toString() {
	// String concatenation prints an unset status as the text "null".
	return "beanVPCACP: searchoidpc=" + searchoidpc + " searchoidpv=" + searchoidpv + " searchidca=" + searchidca + " status=" + status;
    }
}
