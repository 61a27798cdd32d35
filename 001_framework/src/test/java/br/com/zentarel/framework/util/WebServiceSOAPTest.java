/*
 * Publishes a small JAX-WS endpoint on a free local port and calls one of its operations through
 * WebServiceSOAP.executar with a namespace, operation name, address and positional arguments. A
 * second case calls an address where nothing is published and expects SystemException.
 */
package br.com.zentarel.framework.util;

import static org.junit.Assert.*;

import br.com.zentarel.framework.exception.SystemException;

import java.net.ServerSocket;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.junit.Test;

public class WebServiceSOAPTest {

	private static final String NAMESPACE = "http://util.framework.zentarel.com.br/";

	@WebService(targetNamespace = NAMESPACE)
	public static class Saudacao {
		public String saudar(String nome, String sobrenome) {
			return "Olá, " + nome + " " + sobrenome;
		}
	}

	/**
	 * Binding port 0 makes the system pick a free port; the socket is closed before return so
	 * Endpoint.publish can bind it.
	 */
	private static int portaLivre() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@Test
	public void chamaOperacaoComArgumentosPosicionais() throws Throwable {
		String endereco = "http://localhost:" + portaLivre() + "/saudacao";
		Endpoint endpoint = Endpoint.publish(endereco, new Saudacao());
		try {
			// "Ana" and "Souza" fill nome and sobrenome in order.
			assertEquals("Olá, Ana Souza", WebServiceSOAP.executar(NAMESPACE, "saudar", endereco, "Ana", "Souza"));
		} finally {
			// Stopping in finally frees the port even when the assertion fails.
			endpoint.stop();
		}
	}

	@Test(expected = SystemException.class)
	public void enderecoSemServicoDaSystemException() throws Throwable {
		// Nothing listens on this path, so the call fails and must surface as SystemException.
		WebServiceSOAP.executar(NAMESPACE, "saudar", "http://localhost:" + portaLivre() + "/nada", "Ana");
	}
}
