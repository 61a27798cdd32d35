package br.com.zentarel.framework.factory;

import static org.junit.Assert.*;

import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.stubs.ServidorActiveDirectory;

import java.nio.file.Paths;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.directory.DirContext;
import javax.net.ssl.SSLContext;

import org.junit.Test;

/**
 * Starts the test Active Directory server from the LDIF resource, installs a default SSLContext
 * that trusts it, and looks entries up through JNDIFactory over ldaps. The previous context is
 * restored and the server stopped in finally, whatever the outcome.
 */
public class JNDIFactoryTest {

	@Test
	public void localizaRecursoPeloNome() throws Throwable {
		ServidorActiveDirectory servidor = new ServidorActiveDirectory(Paths.get(getClass().getResource("/active-directory.ldif").toURI()).toString(), 0);
		SSLContext contextoSSLAnterior = SSLContext.getDefault();
		SSLContext.setDefault(servidor.criarContextoSSLCliente());
		try {
			Properties propriedades = new Properties();
			propriedades.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
			// The base DN in the URL makes names given to getResource relative to it, so "CN=Ana
			// Souza" resolves under DC=empresa,DC=example.
			propriedades.put(Context.PROVIDER_URL, "ldaps://localhost:" + servidor.getPorta() + "/DC=empresa,DC=example");
			JNDIFactory fabrica = new JNDIFactory(propriedades);

			DirContext entrada = (DirContext) fabrica.getResource("CN=Ana Souza");
			assertEquals("ana.souza", entrada.getAttributes("").get("samAccountName").get());
			try {
				// An entry absent from the LDIF gives a SystemException whose message names it.
				fabrica.getResource("CN=Joao");
				fail();
			} catch (SystemException e) {
				assertTrue(e.getMessage().contains("CN=Joao"));
			}
		} finally {
			servidor.parar();
			SSLContext.setDefault(contextoSSLAnterior);
		}
	}
}
