package svc.webAdmin.web.actions.pv;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.actions.SecureAction;

public class ModifyDCProcess extends SecureAction {
	private static Logger	logger	= Logger.getLogger( ModifyDCProcess.class.getName() );

	@Override
	public String process( HttpServletRequest request, HttpServletResponse response )
			throws Exception {
		try {
			String oid = request.getParameter( "OID" );
			String name = request.getParameter( "name" );
			// The name is stored upper-cased, the same casing ListDC uses when searching.
			name = ValidationTools.mettreEnMajuscule(name);
			
			PVService service = new PVService();
			// Array order matters: oid first, then name.
			service.modifyDC(new String[]{oid,name});
			
			//creation du LOG
			createDataBaseLog( request, "Modification Domaine de confiance "+ "="+oid );
			//retour a la liste
			getBeanError( request ).setError( "modifyDC.success" );
			return "/jsp/pv/listDC.jsp";
		}
		catch ( RemoteException e ) {
			logger.error( "createDC", e );
			// A message starting with "Duplicate entry", a unique-constraint failure, is reported as a
			// name clash. Any other failure gets the general error.
			if (e.getMessage().startsWith("Duplicate entry")) {
				getBeanError( request ).setError( "modifyDC.errorNom" );
			}
			else {
				getBeanError( request ).setError( "modifyDC.error" );
			}
			return "/jsp/pv/listDC.jsp";
		}
	}
}
