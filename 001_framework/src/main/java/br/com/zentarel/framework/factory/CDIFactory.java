/*
 * Produces a CDI-injectable Log for each injection point, backed by a log4j Logger named after the
 * class that declares the injected member.
 */
package br.com.zentarel.framework.factory;

import br.com.zentarel.framework.util.Log;

import javax.enterprise.inject.Default;
import javax.enterprise.inject.Produces;
import javax.enterprise.inject.spi.InjectionPoint;

import org.apache.log4j.Logger;

public final class CDIFactory {

	@Produces
	@Default
	private Log getLog(InjectionPoint ip) {
		return new Log(Logger.getLogger(ip.getMember().getDeclaringClass().getName()));
	}
}
