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

	/**
	 * The CAs whose DN contains dn and whose status is like status ("%" matches all).
	 */
	public StringReader listCa(String dn, String status) throws SQLException {
		return query("SELECT c.idca, c.dn, c.status, c.trustable, c.larstatus, c.isroot, c.iscrlissuer, c.begindate, c.enddate, p.lib "
				+ "FROM ca c JOIN policy p ON p.idpol = c.idpol WHERE c.dn LIKE CONCAT('%', ?, '%') AND c.status LIKE CONCAT(?, '%') ORDER BY c.dn, c.idca",
				new Object[] {dn, status});
	}

	public StringReader listPolicies() throws SQLException {
		return query("SELECT p.idpol, p.lib, v.name AS valdom, p.pkix, p.validity, p.pollinterval FROM policy p JOIN valdom v ON v.iddom = p.iddom ORDER BY p.lib",
				new Object[0]);
	}

	public StringReader listCrlfromCa(String idca) throws SQLException {
		throw new UnsupportedOperationException("[B1]");
	}

	// [C] CRLs

	public StringReader listHistoricCrlfromCa(String idca, String begindate, String enddate) throws SQLException {
		throw new UnsupportedOperationException("[C]");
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
