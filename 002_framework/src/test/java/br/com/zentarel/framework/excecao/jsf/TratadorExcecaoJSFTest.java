/*
 * Builds FactoryTratadorExcecaoJSF over a mocked parent factory and a mocked FacesContext
 * installed as the current instance. It queues two exceptions while an error message is already on
 * the context, then calls handle. The test checks that the queue is drained and recovery messages
 * are added, that navigation goes to the "erro" outcome with the response rendered, and that the
 * wrapped handler still runs.
 */
package br.com.zentarel.framework.excecao.jsf;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExceptionHandler;
import javax.faces.context.ExceptionHandlerFactory;
import javax.faces.context.FacesContext;
import javax.faces.event.ExceptionQueuedEvent;
import javax.faces.event.ExceptionQueuedEventContext;

import org.junit.After;
import org.junit.Test;

public class TratadorExcecaoJSFTest {

	/** Gives the test access to FacesContext's current instance. */
	private abstract static class ContextoAtual extends FacesContext {
		/**
		 * setCurrentInstance is protected on FacesContext, so a subclass is needed to reach it
		 * from the test.
		 */
		static void definir(FacesContext contexto) {
			setCurrentInstance(contexto);
		}
	}

	/**
	 * The current instance is thread-bound, so it is cleared to keep the mock out of other tests.
	 */
	@After
	public void limparContexto() {
		ContextoAtual.definir(null);
	}

	@Test
	public void erroInesperadoComMensagemJaNaFilaVaiParaAPaginaDeErro() {
		// Deep stubs make getApplication().getNavigationHandler() return a mock that can be
		// verified later.
		FacesContext contexto = mock(FacesContext.class, RETURNS_DEEP_STUBS);
		List<FacesMessage> mensagens = new ArrayList<FacesMessage>();
		mensagens.add(new FacesMessage(FacesMessage.SEVERITY_ERROR, null, "Data inválida."));
		when(contexto.getMessageList()).thenReturn(mensagens);
		// addMessage appends to the same list that getMessageList returns, so messages added by
		// the handler are counted.
		doAnswer(chamada -> mensagens.add(chamada.getArgument(1))).when(contexto).addMessage(any(), any());
		ContextoAtual.definir(contexto);

		List<ExceptionQueuedEvent> eventos = new ArrayList<ExceptionQueuedEvent>();
		eventos.add(new ExceptionQueuedEvent(new ExceptionQueuedEventContext(contexto, new IllegalStateException("falha"))));
		eventos.add(new ExceptionQueuedEvent(new ExceptionQueuedEventContext(contexto, new IllegalStateException("outra"))));
		ExceptionHandler original = mock(ExceptionHandler.class);
		when(original.getUnhandledExceptionQueuedEvents()).thenReturn(eventos);
		ExceptionHandlerFactory pai = mock(ExceptionHandlerFactory.class);
		when(pai.getExceptionHandler()).thenReturn(original);

		new FactoryTratadorExcecaoJSF(pai).getExceptionHandler().handle();

		assertTrue(eventos.isEmpty());
		// One message was queued before and two are added; the one at index 1 carries the recovery
		// text.
		assertEquals(3, mensagens.size());
		assertEquals("O sistema se recuperou de um erro inesperado.", mensagens.get(1).getDetail());
		verify(contexto.getApplication().getNavigationHandler()).handleNavigation(contexto, null, "erro");
		verify(contexto).renderResponse();
		verify(original).handle();
	}
}
