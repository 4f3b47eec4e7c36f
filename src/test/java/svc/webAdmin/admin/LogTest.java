/*
 * Checks the audit log pages through the servlet: searchLog opens a blank search, and listLog
 * filters adminlog rows by user and by day. Each listing is reduced to its TEXT values in document
 * order, so one string comparison checks which rows came back and that they run newest first.
 */
package svc.webAdmin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import svc.webAdmin.SvcTestCase;
import svc.webAdmin.web.beans.admin.BeanListLog;

public class LogTest extends SvcTestCase {

	/**
	 * The XML of the last listLog call, kept so a test can check elements other than TEXT.
	 */
	private String xml;

	/** The TEXT values of the listing, in its order. */
	private String listLog(String iduser, String date) throws Exception {
		assertEquals("/jsp/admin/listLog.jsp", post("action", "listLog", "iduser", iduser, "date", date).getForwardedUrl());
		xml = read(((BeanListLog) lastRequest.getAttribute("beanListLog")).getListLogXml());
		StringBuilder texts = new StringBuilder();
		// Non-greedy, so two TEXT elements on one line are captured as two matches, not one.
		Matcher m = Pattern.compile("<TEXT>(.*?)</TEXT>").matcher(xml);
		while (m.find()) {
			texts.append(texts.length() == 0 ? "" : " ").append(m.group(1));
		}
		return texts.toString();
	}

	@Test
	public void searchLogOpensAnEmptySearch() throws Exception {
		login("ADMIN");
		assertEquals("/jsp/admin/listLog.jsp", post("action", "searchLog").getForwardedUrl());
		BeanListLog bean = (BeanListLog) lastRequest.getAttribute("beanListLog");
		assertEquals("", bean.getSearchIdUser() + bean.getSearchDate());
		assertEquals("<empty />", read(bean.getListLogXml()));
	}

	@Test
	public void listLogFiltersByUserAndByDayNewestFirst() throws Exception {
		login("ADMIN");
		update("INSERT INTO adminlog (iduser, logdate, text) VALUES ('CAMGR', '2020-01-15 10:00:00', 'early'),"
				+ " ('CAMGR', '2020-01-15 23:30:00', 'late'), ('ADMIN', '2020-01-15 12:00:00', 'noon'), ('CAMGR', '2020-01-16 08:00:00', 'next')");
		// Connexion is the row the login above wrote at the current time, so it comes first as the
		// newest.
		assertEquals("Connexion next late noon early", listLog("", ""));
		// The user filter matches camgr against CAMGR.
		assertEquals("next late early", listLog("camgr", ""));
		// The day filter takes dd/MM/yyyy and keeps 23:30 on the 15th but drops 08:00 on the 16th,
		// so it spans the whole day.
		assertEquals("late noon early", listLog("", "15/01/2020"));
		assertEquals("noon", listLog("ADMIN", "15/01/2020"));
		assertTrue(xml.contains("<IDUSER>ADMIN</IDUSER><LOGDATE>15/01/2020 12:00:00</LOGDATE>"));
	}

}
