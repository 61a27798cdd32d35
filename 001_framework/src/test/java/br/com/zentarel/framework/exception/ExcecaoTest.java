/*
 * Checks what the exception classes write to log4j. An appender on the root logger collects every
 * event during each test; it is added before and removed after, so each test starts with an empty
 * list. SystemException logs itself only when its cause is a SystemException, Log passes on only
 * SystemException errors, and BusinessException keeps the message, cause and field name it was
 * given.
 */
package br.com.zentarel.framework.exception;

import static org.junit.Assert.*;

import br.com.zentarel.framework.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ExcecaoTest {

	private final List<LoggingEvent> eventos = new ArrayList<LoggingEvent>();

	/**
	 * Stores events without formatting them, so requiresLayout answers false and close has nothing
	 * to release.
	 */
	private final AppenderSkeleton appender = new AppenderSkeleton() {
		protected void append(LoggingEvent evento) {
			eventos.add(evento);
		}

		public boolean requiresLayout() {
			return false;
		}

		public void close() {
		}
	};

	@Before
	public void registrarAppender() {
		Logger.getRootLogger().addAppender(appender);
	}

	@After
	public void removerAppender() {
		Logger.getRootLogger().removeAppender(appender);
	}

	@Test
	public void systemExceptionRegistraQuandoACausaESystemException() {
		// Built without a cause, so nothing is logged yet.
		SystemException causa = new SystemException("causa");
		assertTrue(eventos.isEmpty());
		SystemException excecao = new SystemException("Erro ao incluir.", causa);
		assertEquals(1, eventos.size());
		assertEquals("Erro ao incluir.", eventos.get(0).getMessage());
		assertSame(causa, eventos.get(0).getThrowableInformation().getThrowable());
		assertEquals(SystemException.class.getName(), eventos.get(0).getLoggerName());
		// Wrapping a SystemException logs again, making a second event; a cause of another type
		// adds none.
		new SystemException(excecao);
		assertEquals(2, eventos.size());
		new SystemException("outro", new IllegalStateException());
		assertEquals(2, eventos.size());
	}

	@Test
	public void logIgnoraOutrasExcecoes() {
		Log log = new Log(ExcecaoTest.class);
		// A RuntimeException is not logged; only the SystemException below is, under the name of
		// the class given to Log.
		log.error(new RuntimeException("ignorada"));
		assertTrue(eventos.isEmpty());
		log.error("registrada", new SystemException("x"));
		assertEquals(1, eventos.size());
		assertEquals(ExcecaoTest.class.getName(), eventos.get(0).getLoggerName());
	}

	@Test
	public void businessExceptionGuardaMensagemCausaECampo() {
		Throwable causa = new IllegalArgumentException();
		BusinessException excecao = new BusinessException("Informe o nome.", causa, "nome");
		assertEquals("Informe o nome.", excecao.getMessage());
		assertSame(causa, excecao.getCause());
		assertEquals("nome", excecao.getNomeCampo());
		assertEquals("cpf", new BusinessException("CPF inválido.", "cpf").getNomeCampo());
		// Built from the cause alone, the message stays null.
		assertNull(new BusinessException(causa).getMessage());
		assertNull(new BusinessException("sem campo").getNomeCampo());
	}
}
