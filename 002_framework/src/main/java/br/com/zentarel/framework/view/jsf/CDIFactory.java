/*
 * Lets CDI inject the current FacesContext, produced once per request from the thread's JSF
 * instance.
 */
package br.com.zentarel.framework.view.jsf;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.inject.Produces;
import javax.faces.context.FacesContext;

public final class CDIFactory {

	@Produces
	@RequestScoped
	FacesContext getFacesContext() {
		return FacesContext.getCurrentInstance();
	}
}
