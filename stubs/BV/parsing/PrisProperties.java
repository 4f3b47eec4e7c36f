/*
 * Stand-in for the PRIS rule-check library's parameter set (not available here): only the
 * member this project uses.
 */
package BV.parsing;

public class PrisProperties {

	/** The PRIS category of the certificate policy, e.g. "PRISv2". */
	public String category;

}
