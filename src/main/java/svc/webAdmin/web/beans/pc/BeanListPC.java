package svc.webAdmin.web.beans.pc;

import java.io.StringReader;

public class BeanListPC{
    //The first time, we create a dummy and empty XML file.
    private StringReader listPCXml;
    private String searchoid = "";
    private String[] listPC;

    /*Constructor*/
    public BeanListPC() {
    	// The placeholder keeps the reader non-null and parseable as XML before a real list is
    	// set.
    	listPCXml = new StringReader("<empty />");
    }

    /**
     * Get the XML ducument
     */
    public StringReader getListPCXml() {
        // The same reader is returned on every call, so once it has been read to the end it yields
        // nothing more.
        return listPCXml;
    }

    /**
     * Get the OID filter
     */
    public String getSearchOidPc() {
	return searchoid;
    }

    /**
     * Set the XML document
     * @param newListPCXml
     */
    public void setListPCXml(StringReader newListPCXml) {
        listPCXml = newListPCXml;
    }

    /**
     * Set the OID filter
     * @param newsearchoid
     */
    public void setSearchOidPc(String newsearchoid) {
        searchoid = newsearchoid;
    }

    public String[] getListPC() {
        return listPC;
    }

    public void setListPC(String[] vlistPC) {
        listPC = vlistPC;
    }

}
