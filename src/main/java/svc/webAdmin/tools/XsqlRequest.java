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

	public StringReader listCrlfromCa(String idca) throws SQLException {
		throw new UnsupportedOperationException("[B1]");
	}

	// [C] CRLs

	public StringReader listHistoricCrlfromCa(String idca, String begindate, String enddate) throws SQLException {
		throw new UnsupportedOperationException("[C]");
	}

	// [D1] trust domains and EKU

	/** The trust domains whose name and id match the LIKE patterns ("" matches all). */
	public StringReader listDC(String name, String oid) throws SQLException {
		return query("SELECT idtrustdom, name, idpvdefault FROM trustdom WHERE name LIKE ? AND idtrustdom LIKE ? ORDER BY name",
				new Object[] {name == null || name.equals("") ? "%" : name, oid == null || oid.equals("") ? "%" : oid});
	}

	/** The EKUs whose name and oid match the LIKE patterns ("" matches all). */
	public StringReader listEKU(String name, String oid) throws SQLException {
		return query("SELECT oid, name FROM eku WHERE name LIKE ? AND oid LIKE ? ORDER BY name",
				new Object[] {name == null || name.equals("") ? "%" : name, oid == null || oid.equals("") ? "%" : oid});
	}

	/** The rows of the CAs whose idca are given. */
	public StringReader listCaForDC(String[] idca) throws SQLException {
		if (idca == null || idca.length == 0) {
			return new StringReader("<ROWSET></ROWSET>");
		}
		StringBuffer in = new StringBuffer("?");
		for (int i = 1; i < idca.length; i++) {
			in.append(", ?");
		}
		return query("SELECT idca, dn, status FROM ca WHERE idca IN (" + in + ") ORDER BY dn", idca);
	}

	// [D2] validation policies

	/** The PV versions matching the LIKE patterns. */
	public StringReader listPV(String name, String oid, String isvalid, String isactive) throws SQLException {
		return query("SELECT idvp, version, name, isvalid, isactive, vercac FROM pv WHERE name LIKE ? AND idvp LIKE ?"
				+ " AND isvalid LIKE ? AND isactive LIKE ? ORDER BY LENGTH(idvp), idvp, version",
				new Object[] {name, oid, isvalid, isactive});
	}

	/** The PVs of trust domain oid, ISDEFAULT Y for its default PV. */
	public StringReader listPVbyDC(String oid) throws SQLException {
		return query("SELECT p.idvp, v.name, CASE WHEN t.idpvdefault = p.idvp THEN 'Y' ELSE 'N' END AS isdefault"
				+ " FROM pv_trustdom p JOIN pvid v ON v.idvp = p.idvp JOIN trustdom t ON t.idtrustdom = p.idtrustdom"
				+ " WHERE p.idtrustdom = ? ORDER BY v.name", new Object[] {oid});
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
