package svc.webAdmin;

import javax.servlet.http.HttpServletRequest;

/**
 * The certificate policy form: oid, name, PRIS category and the last change.
 */
public class CommonBeanPC {

	private String oidpc = "";

	private String name = "";

	private String category = "";

	private String changeUserID = "";

	private String changeDate = "";

	/** An empty form (for the pages and PCService.getPC). */
	public CommonBeanPC() {
	}

	/** The form as posted: parameters oidpc, name and category, trimmed. */
	public CommonBeanPC(HttpServletRequest request) {
		oidpc = param(request, "oidpc");
		name = param(request, "name");
		category = param(request, "category");
	}

	static String param(HttpServletRequest request, String name) {
		String value = request.getParameter(name);
		return value == null ? "" : value.trim();
	}

	public String getOidpc() {
		return oidpc;
	}

	public void setOidpc(String oidpc) {
		this.oidpc = oidpc;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getChangeUserID() {
		return changeUserID;
	}

	public void setChangeUserID(String changeUserID) {
		this.changeUserID = changeUserID;
	}

	public String getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(String changeDate) {
		this.changeDate = changeDate;
	}

	public String toString() {
		return "oidpc=" + oidpc + ", name=" + name + ", category=" + category + ", changeUserID=" + changeUserID;
	}

}
