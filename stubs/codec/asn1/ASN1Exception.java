/*
 * Stand-in for the ASN.1 codec library's exception (not available here).
 */
package codec.asn1;

public class ASN1Exception extends Exception {

	public ASN1Exception(String message) {
		super(message);
	}

}
