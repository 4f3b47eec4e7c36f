/*
 * Bean that holds the values of one entry: creator, name, the vercer/valrev/vercac/sigrep strings,
 * ac, comment, unknown, path length constraint, an EKU list both as an XML reader and as an array,
 * idvp, listdc, date, validite and a group of validation fields. It has no constructor, so every
 * String field starts null and only listEKUXml has a starting value. Some setters trim, some also
 * pass through ValidationTools.mettreEnMajuscule, and the rest store as given, so the getters
 * differ in whether they can fail on an unset field.
 */
package svc.webAdmin.web.beans.pv;

import java.io.StringReader;

import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.metadata.KeyRefObjects;

public class BeanDetailPV implements KeyRefObjects {
        //Variables
        private String useridCreation;
        private String name;
        private String vercer;
        private String valrev;
        private String vercac;
        private String sigrep;
        private String ac;
        private String commentaire;
        private String unknown;
        private String pathLengthConstraint;
        /**
         * Each instance gets its own placeholder reader. A StringReader is at its end once read,
         * so a fresh one must be set before the list can be read again.
         */
        private StringReader listEKUXml=new StringReader("<empty />");
        private String[] listEKU;
        private String version;
        private String idvp;

        private String listdc;

        private String date;
        private String validite;

        /*JAVABEAN*/
        public String getUseridCreation(){
                return ValidationTools.mettreEnMajuscule(useridCreation).trim();
        }
        public void setUseridCreation(String newIduser){
                useridCreation = ValidationTools.mettreEnMajuscule(newIduser).trim();
        }
        public String getAc(){
                return ac;
        }

        public String getCommentaire(){
                // commentaire has no default, so this throws NullPointerException until
                // setCommentaire has run.
                return (commentaire.trim());
        }

        public String getName(){
                return ValidationTools.mettreEnMajuscule(name).trim();
        }

        public String getPathLengthConstraint(){
                // pathLengthConstraint also starts null, so this throws NullPointerException until
                // setPathLengthConstraint has run.
                return(pathLengthConstraint.trim());
        }

        public String getUnknown(){
                // setUnknown does not trim, so trimming happens here at read time; an unset or
                // null value throws NullPointerException.
                return(unknown.trim());
        }

        public String getValrev(){
                return valrev;
        }

        public String getVercac(){
                return vercac;
        }

        public String getVercer(){
                return vercer;
        }


        public void setAc(String newAc){
                ac = newAc;
        }

        public void setCommentaire(String newsetCommentaire){
                // Trimming at write time means the getter's second trim changes nothing; passing
                // null throws NullPointerException here.
                commentaire = (newsetCommentaire.trim());
        }

        public void setName(String newname){
                name = ValidationTools.mettreEnMajuscule(newname).trim();
        }

        public void setPathLengthConstraint(String newsetPathLengthConstraint){
                pathLengthConstraint = (newsetPathLengthConstraint.trim());
        }

        public void setUnknown(String newsetUnknown) {
                // Stored untrimmed. Null is accepted here, but getUnknown then throws.
                unknown = newsetUnknown;
        }

        public void setValrev(String newsetValrev){
                valrev = newsetValrev;
        }

        public void setVercac(String newsetVercac){
                vercac = newsetVercac;
        }

        public void setVercer(String newsetVercer){
                vercer = newsetVercer;
        }

        public StringReader getListEKUXml() {
                return listEKUXml;
        }

        public void setListEKUXml(StringReader newlisteku) {
                listEKUXml = newlisteku;
        }

        /**
         * Returns the stored string set by setDate, not the current day as BeanPV.getDate does.
         */
        public String getDate() {
                return date;
        }

        public void setDate(String newDate) {
                date = newDate;
        }



        public String[] getListEKU() {
                // Returns the stored array reference, or null if setListEKU never ran.
                return(listEKU);
        }

        public void setListEKU(String[] elistEku) {
                listEKU = elistEku;
        }

        public String getVersion() {
                return version;
        }

        public void setVersion(String newVersion) {
                version = newVersion;
        }

        public String getSigrep() {
                return sigrep;
        }

        public void setSigrep(String newSigrep) {
                sigrep = newSigrep;
        }

        public String getIdvp() {
                // idvp has no default, so this throws NullPointerException until setIdvp has run.
                return idvp.trim();
        }
        public void setIdvp(String newIdvp) {
                idvp = newIdvp.trim();
        }

        public String getListdc() {
                // Returned exactly as stored, with no trimming, so null is possible.
                return listdc;
        }

        public void setListdc(String string) {
                listdc = string;
        }

        public String getValidite() {
                return validite;
        }

        public void setValidite(String string) {
                validite = string;
        }
		/**
		 * These validation fields are declared after the accessors but behave like the rest: plain
		 * unchecked storage, null until set, with no trimming in either direction.
		 */
		private String commentValidation;
		private String dateValidation;
		private String useridValidation;
		
        public String getCommentValidation() {
        return commentValidation;
        		}

        public String getDateValidation() {
        	return dateValidation;
        		}

        public String getUseridValidation() {
            return useridValidation;
            		}    

        public void setCommentValidation(String string) {
        	commentValidation=string;
        		}

        public void setDateValidation(String string) {
        	dateValidation=string;
        		}

        public void setUseridValidation(String string) {
        	useridValidation=string;
				}
}
