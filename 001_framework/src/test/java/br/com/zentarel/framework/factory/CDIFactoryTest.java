package br.com.zentarel.framework.factory;

import static org.junit.Assert.*;

import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.Test;

/**
 * Starts a Weld SE container with discovery off and only CDIFactory and Cadastro as beans, so the
 * Log injected into Cadastro has to come from CDIFactory. Logging through it shows the logger
 * takes the name of the class that declares the field, not the factory's.
 */
public class CDIFactoryTest {

	public static class Cadastro {
		@Inject
		Log log;
	}

	@Test
	public void logInjetadoUsaONomeDaClasseQueDeclaraOCampo() {
		final List<String> nomes = new ArrayList<String>();
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent evento) {
				// Weld logs through log4j as well: keep only this test's message.
				if ("falha".equals(evento.getMessage())) {
					nomes.add(evento.getLoggerName());
				}
			}

			public boolean requiresLayout() {
				return false;
			}

			public void close() {
			}
		};
		Logger.getRootLogger().addAppender(appender);
		// try-with-resources shuts the container down, and the appender is removed in finally even
		// when an assertion fails.
		try (WeldContainer container = new Weld().disableDiscovery().addBeanClasses(CDIFactory.class, Cadastro.class).initialize()) {
			// The SystemException cause is what makes Log pass the message on.
			container.select(Cadastro.class).get().log.error("falha", new SystemException("causa"));
			assertEquals(1, nomes.size());
			assertEquals(Cadastro.class.getName(), nomes.get(0));
		} finally {
			Logger.getRootLogger().removeAppender(appender);
		}
	}
}
