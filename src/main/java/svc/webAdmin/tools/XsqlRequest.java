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
			PreparedStatement ps = DBSource.prepare(con, sql, params);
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

	// CAs and policies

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

	// CRLs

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

	// trust domains and EKU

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

	// validation policies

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

	// precalculation and proper-functioning check

	/** The versions of the PVs of the domain named dc, VALUE "idvp;version;name;idtrustdom". */
	public StringReader listPVBonFonc(String dc) throws SQLException {
		return query("SELECT p.idvp, p.version, p.name, p.isvalid, p.isactive, p.vercac, CONCAT_WS(';', p.idvp, p.version, p.name, t.idtrustdom) AS value,"
				+ " t.name AS dcname FROM trustdom t JOIN pv_trustdom l ON l.idtrustdom = t.idtrustdom JOIN pv p ON p.idvp = l.idvp"
				+ " WHERE t.name = ? ORDER BY LENGTH(p.idvp), p.idvp, p.version DESC", new Object[] {dc});
	}

	/** The versions, active (Y) or not (N), of the domain's PVs, as listPVBonFonc, PRECAL Y when a validated path is stored for it. */
	public StringReader listPvPrecalCheck(String idtrustdom, String vaisactive) throws SQLException {
		return query("SELECT p.idvp, p.version, p.name, p.isvalid, p.isactive, p.vercac, CONCAT_WS(';', p.idvp, p.version, p.name, t.idtrustdom) AS value,"
				+ " t.name AS dcname, CASE WHEN EXISTS (SELECT 1 FROM precalpath c WHERE c.idvp = p.idvp AND c.version = p.version)"
				+ " THEN 'Y' ELSE 'N' END AS precal FROM trustdom t JOIN pv_trustdom l ON l.idtrustdom = t.idtrustdom JOIN pv p ON p.idvp = l.idvp"
				+ " WHERE t.idtrustdom = ? AND p.isactive = ? ORDER BY LENGTH(p.idvp), p.idvp, p.version DESC", new Object[] {idtrustdom, vaisactive});
	}

	// certificate policies and their links

	/** The PCs whose oid starts with oid ("%" matches all). */
	public StringReader listPC(String oid) throws SQLException {
		return query("SELECT oidpc, name, category, changeuserid, changedate FROM pc WHERE oidpc LIKE CONCAT(?, '%') ORDER BY oidpc",
				new Object[] {oid});
	}

	/** The links whose PC and PV oids start with oidpc and oidpv, and whose CA id and status match idca and status ("%" matches all). */
	public StringReader listVPCACP(String oidpc, String oidpv, String idca, String status) throws SQLException {
		return query("SELECT l.oidpc, pc.name AS pcname, l.idvp,"
				+ " (SELECT name FROM pv WHERE pv.idvp = l.idvp ORDER BY version DESC LIMIT 1) AS pvname,"
				+ " l.idca, ca.dn, l.status, l.changeuserid, l.changedate"
				+ " FROM vpcacp l JOIN pc ON pc.oidpc = l.oidpc JOIN ca ON ca.idca = l.idca"
				+ " WHERE l.oidpc LIKE CONCAT(?, '%') AND l.idvp LIKE CONCAT(?, '%') AND l.idca LIKE ? AND l.status LIKE ?"
				+ " ORDER BY l.oidpc, l.idvp, l.idca", new Object[] {oidpc, oidpv, idca, status});
	}

	// administrators and audit log

	/**
	 * Administrators whose name, role and state match the LIKE patterns ("%" for all).
	 */
	public StringReader listAdmin(String name, String role, String state) throws SQLException {
		return query("SELECT iduser, name, firstname, role, email, state, receivesemails FROM admin"
				+ " WHERE name LIKE ? AND role LIKE ? AND state LIKE ? ORDER BY iduser", new Object[] { name, role, state });
	}

	/**
	 * Audit rows of the user ("%" for all) on the day typed dd/MM/yyyy ("" for all), newest first.
	 */
	public StringReader listLog(String iduser, String date) throws SQLException {
		return query("SELECT idlog, iduser, DATE_FORMAT(logdate, '%d/%m/%Y %H:%i:%s') AS logdate, text FROM adminlog"
				+ " WHERE iduser LIKE ? AND (? = '' OR DATE(logdate) = STR_TO_DATE(?, '%d/%m/%Y'))"
				+ " ORDER BY adminlog.logdate DESC, idlog DESC", new Object[] { iduser, date, date });
	}

}
