/*
 * Creates JSF exception handlers that wrap the parent factory's handler and take the error-page
 * outcome from this factory.
 */
package br.com.zentarel.framework.excecao.jsf;

import javax.faces.context.ExceptionHandler;
import javax.faces.context.ExceptionHandlerFactory;

public class FactoryTratadorExcecaoJSF extends ExceptionHandlerFactory {

	private ExceptionHandlerFactory parent;

	public FactoryTratadorExcecaoJSF(ExceptionHandlerFactory parent) {
		this.parent = parent;
	}

	@Override
	public ExceptionHandler getExceptionHandler() {
		return new TratadorExcecaoJSF(parent.getExceptionHandler(), this);
	}

	public String getPaginaErroPadrao() {
		// Outcome that TratadorExcecaoJSF navigates to after reporting an exception.
		return "erro";
	}

}
