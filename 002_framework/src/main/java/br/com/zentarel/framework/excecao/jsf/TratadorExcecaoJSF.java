package br.com.zentarel.framework.excecao.jsf;

import br.com.zentarel.framework.util.Log;

import java.util.Iterator;

import javax.enterprise.context.NonexistentConversationException;
import javax.faces.FacesException;
import javax.faces.application.FacesMessage;
import javax.faces.application.ViewExpiredException;
import javax.faces.context.ExceptionHandler;
import javax.faces.context.ExceptionHandlerWrapper;
import javax.faces.context.FacesContext;
import javax.faces.event.ExceptionQueuedEvent;
import javax.faces.event.ExceptionQueuedEventContext;

public class TratadorExcecaoJSF extends ExceptionHandlerWrapper {

	private ExceptionHandler wrapped;

	private FactoryTratadorExcecaoJSF factoryTratadorExcecaoJSF;

	private FacesContext facesContext = FacesContext.getCurrentInstance();

	TratadorExcecaoJSF(ExceptionHandler wrapped, FactoryTratadorExcecaoJSF factory) {
		this.wrapped = wrapped;
		this.factoryTratadorExcecaoJSF = factory;
	}

	@Override
	public ExceptionHandler getWrapped() {
		return this.wrapped;
	}

	@Override
	public void handle() throws FacesException {

		// Every event is removed in the finally block, even when an earlier event was already shown or
		// handling throws, so the wrapped handler never sees these events.
		final Iterator<ExceptionQueuedEvent> iterator = getUnhandledExceptionQueuedEvents().iterator();
		// Messages queued before this call, such as validation ones, do not stop the handling.
		final int mensagensAnteriores = facesContext.getMessageList().size();

		while (iterator.hasNext()) {

			final ExceptionQueuedEvent item = iterator.next();
			final ExceptionQueuedEventContext ctx = (ExceptionQueuedEventContext) item.getSource();
			final Throwable excecao = ctx.getException();

			try {
				// Only handle the exception when this call has not queued its messages yet
				if (facesContext.getMessageList().size() == mensagensAnteriores) {

					String msg = null;
					FacesMessage.Severity tipoMsg = null;

					// Expired sessions and conversations are shown as info and not logged; any
					// other exception is printed, logged and shown as an error.
					if ((excecao instanceof NonexistentConversationException) || (excecao instanceof ViewExpiredException)) {

						msg = "A sessão expirou.";
						tipoMsg = FacesMessage.SEVERITY_INFO;

					} else {

						msg = "O sistema se recuperou de um erro inesperado.";
						tipoMsg = FacesMessage.SEVERITY_ERROR;

						excecao.printStackTrace();
						new Log(this.getClass()).error(msg, excecao);

					}

					facesContext.addMessage(null, new FacesMessage(tipoMsg, null, msg));
					facesContext.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO, null, "O sistema foi redirecionado para a página inicial."));
					// Navigates to the factory's default error outcome, then jumps straight to
					// rendering so the remaining lifecycle phases are skipped.
					facesContext.getApplication().getNavigationHandler().handleNavigation(facesContext, null, factoryTratadorExcecaoJSF.getPaginaErroPadrao());
					facesContext.renderResponse();
				}

			} finally {
				iterator.remove();
			}

		}

		getWrapped().handle();
	}
}
