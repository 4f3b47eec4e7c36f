package svc.webAdmin.tools;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import svc.common.tools.DBSource;
import svc.common.tools.XMLEncoder;

/**
 * The listings of the pages: each method runs one query and returns its rows as
 * <ROWSET><ROW><COLUMN>value</COLUMN>...</ROW>...</ROWSET>, column names in upper case.
 */
public class XsqlRequest {

	/**
	 * Runs sql with the given parameters, bound in order as strings.
	 */
	protected StringReader query(String sql, Object[] params) throws SQLException {
		StringBuffer xml = new StringBuffer("<ROWSET>");
		Connection con = DBSource.getBackOfficeConnection();
		try {
			PreparedStatement ps = con.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ResultSet rs = ps.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				xml.append("<ROW>");
				for (int c = 1; c <= md.getColumnCount(); c++) {
					String column = md.getColumnLabel(c).toUpperCase();
					xml.append('<').append(column).append('>');
					xml.append(XMLEncoder.xmlEncode(rs.getString(c), true));
					xml.append("</").append(column).append('>');
				}
				xml.append("</ROW>");
			}
			rs.close();
			ps.close();
		} finally {
			con.close();
		}
		return new StringReader(xml.append("</ROWSET>").toString());
	}

	// [B1] CAs and policies

	public StringReader listCa(String dn, String status) throws SQLException {
		throw new UnsupportedOperationException("[B1]");
	}

	public StringReader listPolicies() throws SQLException {
		throw new UnsupportedOperationException("[B1]");
	}

	/**
	 * The CA, its CRL issuer and its CRLs, one row per CRL (a single row with empty CRL columns
	 * when it has none).
	 */
	public StringReader listCrlfromCa(String idca) throws SQLException {
		return query("SELECT a.idca, a.dn, a.idcrlissuer, c.idcrl, c.type, c.issuerid, i.dn AS issuerdn, c.url,"
				+ " DATE_FORMAT(c.thisupdate, '%d/%m/%Y %H:%i:%s') AS thisupdate, DATE_FORMAT(c.nextupdate, '%d/%m/%Y %H:%i:%s') AS nextupdate,"
				+ " DATE_FORMAT(c.nextpoll, '%d/%m/%Y %H:%i:%s') AS nextpoll, c.valext, c.filename"
				+ " FROM ca a LEFT JOIN crl c ON c.idca = a.idca LEFT JOIN ca i ON i.idca = c.issuerid WHERE a.idca = ? ORDER BY c.idcrl",
				new Object[] {idca});
	}

	// [C] CRLs

	/**
	 * The historic rows of the CA's CRLs whose this update lies between the two days (dd/MM/yyyy,
	 * both included).
	 */
	public StringReader listHistoricCrlfromCa(String idca, String begindate, String enddate) throws SQLException {
		return query("SELECT h.idca, h.idcrl, c.type, DATE_FORMAT(h.thisupdate, '%d/%m/%Y %H:%i:%s') AS thisupdate,"
				+ " DATE_FORMAT(h.nextupdate, '%d/%m/%Y %H:%i:%s') AS nextupdate, DATE_FORMAT(h.importdate, '%d/%m/%Y %H:%i:%s') AS importdate,"
				+ " h.nbrevoked, h.filename FROM crlhistoric h JOIN crl c ON c.idcrl = h.idcrl WHERE h.idca = ?"
				+ " AND h.thisupdate >= STR_TO_DATE(?, '%d/%m/%Y') AND h.thisupdate < STR_TO_DATE(?, '%d/%m/%Y') + INTERVAL 1 DAY"
				+ " ORDER BY h.thisupdate", new Object[] {idca, begindate, enddate});
	}

	// [D1] trust domains and EKU

	public StringReader listDC(String name, String oid) throws SQLException {
		throw new UnsupportedOperationException("[D1]");
	}

	public StringReader listEKU(String name, String oid) throws SQLException {
		throw new UnsupportedOperationException("[D1]");
	}

	public StringReader listCaForDC(String[] idca) throws SQLException {
		throw new UnsupportedOperationException("[D1]");
	}

	// [D2] validation policies

	public StringReader listPV(String name, String oid, String isvalid, String isactive) throws SQLException {
		throw new UnsupportedOperationException("[D2]");
	}

	public StringReader listPVbyDC(String oid) throws SQLException {
		throw new UnsupportedOperationException("[D2]");
	}

	// [E] precalculation and proper-functioning check

	public StringReader listPVBonFonc(String dc) throws SQLException {
		throw new UnsupportedOperationException("[E]");
	}

	public StringReader listPvPrecalCheck(String idtrustdom, String vaisactive) throws SQLException {
		throw new UnsupportedOperationException("[E]");
	}

	// [F] certificate policies and their links

	public StringReader listPC(String oid) throws SQLException {
		throw new UnsupportedOperationException("[F]");
	}

	public StringReader listVPCACP(String oidpc, String oidpv, String idca, String status) throws SQLException {
		throw new UnsupportedOperationException("[F]");
	}

	// [U] administrators and audit log

}
