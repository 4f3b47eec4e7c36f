/*
 * Acts as the single front controller of the admin web application: every GET or POST goes through
 * one dispatch method, which reads the request's action parameter, finds the matching handler in a
 * name-to-handler map and runs it. The map is filled once during init, after log4j is set up and
 * the servlet init parameters are copied into a Properties object, and is only read after that. A
 * handler returns a page string: one starting with a slash is forwarded inside the application,
 * and anything else is sent as a redirect. Any exception, including an unknown action name, ends
 * on the connection page with an error message.
 */
package svc.webAdmin.web.servlets;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.common.log.Loginitializer;
import svc.webAdmin.web.actions.Action;
import svc.webAdmin.web.actions.ActionException;
import svc.webAdmin.web.actions.NullAction;
import svc.webAdmin.web.actions.admin.CreateUser;
import svc.webAdmin.web.actions.admin.LancementBonFonction;
import svc.webAdmin.web.actions.admin.ListLog;
import svc.webAdmin.web.actions.admin.ListUser;
import svc.webAdmin.web.actions.admin.Login;
import svc.webAdmin.web.actions.admin.ModifyUser;
import svc.webAdmin.web.actions.admin.SearchLog;
import svc.webAdmin.web.actions.ca.ActivateCa;
import svc.webAdmin.web.actions.ca.AddCaLdap;
import svc.webAdmin.web.actions.ca.CaPath;
import svc.webAdmin.web.actions.ca.CreateCa;
import svc.webAdmin.web.actions.ca.CreateCrlIssuer;
import svc.webAdmin.web.actions.ca.CreatePolicy;
import svc.webAdmin.web.actions.ca.DeleteCa;
import svc.webAdmin.web.actions.ca.ListCa;
import svc.webAdmin.web.actions.ca.ListCaPopup;
import svc.webAdmin.web.actions.ca.ListPolicies;
import svc.webAdmin.web.actions.ca.ModifyCa;
import svc.webAdmin.web.actions.ca.ModifyPolicy;
import svc.webAdmin.web.actions.ca.ModifyPolicyProcess;
import svc.webAdmin.web.actions.ca.ModifyProcessCa;
import svc.webAdmin.web.actions.ca.PutCaInError;
import svc.webAdmin.web.actions.crl.CreateCrl;
import svc.webAdmin.web.actions.crl.ExportCrl;
import svc.webAdmin.web.actions.crl.ImportCrl;
import svc.webAdmin.web.actions.crl.ListCrl;
import svc.webAdmin.web.actions.crl.ListHistoricCrl;
import svc.webAdmin.web.actions.crl.ListRevoline;
import svc.webAdmin.web.actions.crl.ModifyCrl;
import svc.webAdmin.web.actions.crl.ModifyCrlProcess;
import svc.webAdmin.web.actions.crl.PutRequestCrl;
import svc.webAdmin.web.actions.pc.ChangePC;
import svc.webAdmin.web.actions.pc.ChangeVPCACP;
import svc.webAdmin.web.actions.pc.ListPC;
import svc.webAdmin.web.actions.pc.ListVPCACP;
import svc.webAdmin.web.actions.pv.ActivatePV;
import svc.webAdmin.web.actions.pv.AddCAtoDC;
import svc.webAdmin.web.actions.pv.CreateDC;
import svc.webAdmin.web.actions.pv.CreateEKU;
import svc.webAdmin.web.actions.pv.CreatePV;
import svc.webAdmin.web.actions.pv.DetailPV;
import svc.webAdmin.web.actions.pv.ExecuteModifPV;
import svc.webAdmin.web.actions.pv.LancementPreCalcul;
import svc.webAdmin.web.actions.pv.LinkDCtoPV;
import svc.webAdmin.web.actions.pv.LinkDefaultPVtoDC;
import svc.webAdmin.web.actions.pv.ListCaFromDCPopUp;
import svc.webAdmin.web.actions.pv.ListDC;
import svc.webAdmin.web.actions.pv.ListEKU;
import svc.webAdmin.web.actions.pv.ListPV;
import svc.webAdmin.web.actions.pv.ListPvPrecalCheck;
import svc.webAdmin.web.actions.pv.ModifyDC;
import svc.webAdmin.web.actions.pv.ModifyDCProcess;
import svc.webAdmin.web.actions.pv.ModifyPV;
import svc.webAdmin.web.actions.pv.RefusePV;
import svc.webAdmin.web.actions.pv.ValidateAcPath;
import svc.webAdmin.web.actions.pv.ValidatePV;

/**
 * This is the main controller servlet for the SrvAdmin web application. The
 * init() phase will read the servlet init parameters and register all the
 * actions in a HashMap.
 *  
 */ 

public class SrvAdmin extends HttpServlet {

	/**
	 * Contains properties of the application 
	 */
	private Properties myproperties = null;

	/**
	 * Contains map of action associated with the application
	 */
	private HashMap mapActions = null;

  /**
   * Assigned at the start of init and fetched again after the log4j initializer runs, so later
   * messages follow whatever configuration that initializer set up.
   */
  private Logger logger;
  
	/**
	 * Servlet initialization
	 */
	public void init(ServletConfig config) throws ServletException {
		// Lets the base class keep the config, which getServletContext in dothis depends on when
		// it forwards to a JSP.
		super.init(config);

    // init log4j
    logger = Logger.getLogger(this.getClass());
    logger.debug("SrvAdmin.init : enter");
    // Holds a failure from the log4j setup so it can be reported only after the logger has been
    // fetched again under the new configuration.
    Exception e = null;
    
    try {
      // A failure here does not stop init: the servlet still loads its parameters and registers
      // its actions.
      Loginitializer.init("svc-webadmin");
    } catch (Exception ee) {
      e = ee;
    } 
    
    logger = Logger.getLogger(this.getClass());
    if (e != null && logger != null) {
      logger.error("log4j init failure", e);
    }
    
		// Gets the servlet init parameters
		myproperties = new Properties();
		// Copies every init parameter name and value pair; a parameter absent from the servlet
		// configuration is simply absent from the Properties.
		for (Enumeration names = config.getInitParameterNames(); names.hasMoreElements();) {
			String key = (String) names.nextElement();
			myproperties.setProperty(key, config.getInitParameter(key));
		}

		// Initializes action associated with the servlet
		initActions();
    logger.debug("SrvAdmin.init : exit");
	}

	/**
	 * Processing of the POST methods 
   * (delegates it to the doThis function)
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// GET and POST are handled the same way, so an action can be triggered either by a link or
		// by a form submission.
		dothis(request, response);
	}

	/**
	 * Processing of the GET methods 
   * (delegates it to the doThis function)
	 */  

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
	{
		dothis(request, response);
	}

	/**
	 * doThis : performs action and forward or redirect 
   * to the standard JSP server page
	 */
	private void dothis(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
	{
		String page = null;
		try 
		{
			// The handler's return value decides both the target page and, below, whether it is
			// forwarded or redirected.
			page = action(request, response);
		}
		catch (Exception e) 
		{
			// Chooses the not-found text only when the exception message ends in 404; for example
			// action=abc404 produces "invalid action=abc404" from lookupAction, which matches,
			// while action=abc gets the generic message.
			if (e.getMessage() != null && e.getMessage().endsWith("404"))
			{
				request.setAttribute("badlogin", "La page n'a pas pu être trouvée.<br> Veuillez vous connecter");
			}
			else
			{
				request.setAttribute("badlogin", "Une erreur s'est produite dans le traitement.<br> Veuillez vous reconnecter");				
			}
			// Every failure lands on the connection page, and because this path starts with a
			// slash it is forwarded, so the badlogin attribute set just above stays visible to the
			// JSP.
			page = "/jsp/admin/connexion.jsp";
      logger.error("SrvAdmin", e);
		}
		
    // A value such as "other.jsp" is sent as an HTTP redirect, which starts a new request and
    // drops request attributes; "/jsp/ca/listCa.jsp" is forwarded within this application using
    // the same request.
    if (!page.startsWith("/")) {
      response.sendRedirect(page);
    }
		else {
			getServletContext().getRequestDispatcher(page).forward(request, response);
		}
	}

  /**
   * Lookup the implementation registered for the action
   * (defaults to "connexion" when no action is given)
   */
  private Action lookupAction(String todo) throws ActionException {
    logger.debug("SrvAdmin.action : todo = " + todo);
    // Runs before the null default is applied, so for a missing parameter it logs a lookup of null
    // rather than of connexion.
    logger.debug("SrvAdmin.action : mapActions.containsKey("+todo+")  = " + mapActions.containsKey(todo));
    // A request without an action parameter shows the connection page instead of failing.
    if (todo == null) {
      todo="connexion";
    }
    if (mapActions.containsKey(todo)) {
      logger.debug("SrvAdmin.action : mapActions.get(" + todo + ")  = " + mapActions.get(todo));
      return (Action) mapActions.get(todo);
    }
    else {
      // Unknown names, including a registered key written with different letter case, end here;
      // dothis turns this into the connection page with the generic error message.
      throw new ActionException("invalid action=" + todo);
    }   
  }

  /**
   * lookup the definition of the action to perform and
   * delegates it to its appropriate implementation
   */
  private String action(HttpServletRequest request, HttpServletResponse response) throws Exception {
    // Only the action parameter selects the handler; the full request, with all its parameters, is
    // passed on to that handler.
    String todo = request.getParameter("action");
    logger.debug("SrvAdmin.action : todo = " + todo);
    return (lookupAction(todo).processAction(request, response));
  }

	/**
	 * initialyse l'application en associant les noms d'action 
   * avec leur implementation Java
	 */
	private void initActions() 
	{
    logger.debug("SrvAdmin.initActions : enter");
    // Built once at init and afterwards only read by lookupAction, so each handler instance is
    // shared by every request that names it, concurrently when requests overlap.
    mapActions = new HashMap();    
    // Entries given a JSP path use NullAction, while the remaining keys are bound to dedicated
    // handler classes.
    mapActions.put("home", new NullAction("/jsp/index/index.jsp"));
    mapActions.put("homeConsult",new NullAction("/jsp/index/indexConsult.jsp"));
    // connexion is also the default used when no action is given; connection is a distinct key
    // with its own page.
    mapActions.put("connexion", new NullAction("/jsp/admin/connexion.jsp"));
    mapActions.put("connection", new NullAction("/jsp/admin/connection.jsp"));
    mapActions.put("login", new Login());
    mapActions.put("menu0", new NullAction("/jsp/admin/menu0.jsp"));
    mapActions.put("menu1", new NullAction("/jsp/admin/menu1.jsp"));
    mapActions.put("menu2", new NullAction("/jsp/admin/menu2.jsp"));
    mapActions.put("menu3", new NullAction("/jsp/admin/menu3.jsp"));
    mapActions.put("menu4", new NullAction("/jsp/admin/menu4.jsp"));
    mapActions.put("searchCa", new NullAction("/jsp/ca/listCa.jsp"));
    mapActions.put("listCa", new ListCa());
    mapActions.put("listCrl", new ListCrl());
    mapActions.put("createCa", new CreateCa());
    mapActions.put("createPolicy", new CreatePolicy());
    mapActions.put("listPolicies", new ListPolicies());
    mapActions.put("modifyPolicy", new ModifyPolicy());
    mapActions.put("modifyPolicyProcess", new ModifyPolicyProcess());
    mapActions.put("searchLog", new SearchLog());
    mapActions.put("listLog", new ListLog());
    mapActions.put("createCrl", new CreateCrl());
    mapActions.put("modifyCrl", new ModifyCrl());
    mapActions.put("modifyCrlProcess", new ModifyCrlProcess());
    mapActions.put("listCaPopup", new ListCaPopup());
    mapActions.put("listCaFromDCPopUp", new ListCaFromDCPopUp());
    mapActions.put("importCrl", new ImportCrl());
    mapActions.put("listRevoline", new ListRevoline());
    mapActions.put("caPath", new CaPath());
    mapActions.put("putCaInError", new PutCaInError());
    mapActions.put("activateCa", new ActivateCa());
    mapActions.put("listHistoricCrl", new ListHistoricCrl());
    mapActions.put("exportCrl", new ExportCrl());
    
    mapActions.put("putRequestCrl", new PutRequestCrl());
    
    mapActions.put("createUser", new CreateUser());
    mapActions.put("modifyUser", new ModifyUser());
    mapActions.put("searchUser", new NullAction("/jsp/admin/listAdmin.jsp"));
    mapActions.put("listUser", new ListUser());
    
    mapActions.put("createDC", new CreateDC());
    mapActions.put("searchDC", new NullAction("/jsp/pv/listDC.jsp"));
    mapActions.put("listDC", new ListDC());
    mapActions.put("modifyDC", new ModifyDC());
    mapActions.put("modifyDCProcess", new ModifyDCProcess());
    
    mapActions.put("createEKU", new CreateEKU());
    mapActions.put("listEKU", new ListEKU());
    mapActions.put("addCaLdap", new AddCaLdap());
    
    mapActions.put("createPV", new CreatePV());
    mapActions.put("listPV", new ListPV());
    mapActions.put("searchPV", new NullAction("/jsp/pv/listPV.jsp"));
    mapActions.put("modifyPV", new ModifyPV());
    mapActions.put("detailPV", new DetailPV());
    mapActions.put("executeModifPV", new ExecuteModifPV());
    mapActions.put("activatePV", new ActivatePV());
    mapActions.put("refusePV", new RefusePV());
    mapActions.put("validatePV", new ValidatePV());
    mapActions.put("linkDCtoPV", new LinkDCtoPV());
    mapActions.put("linkDefaultPVtoDC", new LinkDefaultPVtoDC());
    
    // modifyAC and viewAC each get their own ModifyCa instance; the handler still receives the
    // request, so the action parameter remains readable there.
    mapActions.put("modifyAC", new ModifyCa());
    mapActions.put("viewAC", new ModifyCa());
    mapActions.put("modifyProcessCA", new ModifyProcessCa());
    
    mapActions.put("preCalcul", new LancementPreCalcul());
    mapActions.put("bonFonction", new LancementBonFonction());
    mapActions.put("validPVPath", new ValidateAcPath());
    mapActions.put("addCAtoDC", new AddCAtoDC());
    
    mapActions.put("listPC", new ListPC());
    // These five keys each map to a separate ChangePC instance, in the same way as the
    // ChangeVPCACP group below.
    mapActions.put("newPC", new ChangePC());
    mapActions.put("getPC", new ChangePC());
    mapActions.put("deletePC", new ChangePC());
    mapActions.put("updatePC", new ChangePC());
    mapActions.put("createPC", new ChangePC());
    
    mapActions.put("listVPCACP", new ListVPCACP());
    mapActions.put("newVPCACP", new ChangeVPCACP());
    mapActions.put("validVPCACP", new ChangeVPCACP());
    mapActions.put("refuseVPCACP", new ChangeVPCACP());
    mapActions.put("deleteVPCACP", new ChangeVPCACP());
    mapActions.put("createVPCACP", new ChangeVPCACP());
    
    mapActions.put("listPvPrecalCheck", new ListPvPrecalCheck());
    mapActions.put("createCrlIssuer", new CreateCrlIssuer());
    
    // Keys are matched exactly and case-sensitively, and a further put with an existing key would
    // replace the handler registered earlier.
    mapActions.put("deleteCa", new DeleteCa());
    logger.debug("SrvAdmin.initActions : exit");
	}

}
