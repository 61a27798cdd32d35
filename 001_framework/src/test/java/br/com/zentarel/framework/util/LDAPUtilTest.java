/*
 * Starts the test Active Directory server once for the class and installs a default SSLContext
 * that trusts it. LDAPUtil gets the server's address through the ldap.url system property. After
 * the last test the server is stopped and the previous context restored. Each test checks
 * LDAPUtil's answers against the entries loaded from the LDIF.
 */
package br.com.zentarel.framework.util;

import static org.junit.Assert.*;

import br.com.zentarel.stubs.ServidorActiveDirectory;

import java.nio.file.Paths;

import javax.net.ssl.SSLContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LDAPUtilTest {

	private static ServidorActiveDirectory servidor;

	private static SSLContext contextoSSLAnterior;

	@BeforeClass
	public static void iniciarDiretorio() throws Exception {
		servidor = new ServidorActiveDirectory(Paths.get(LDAPUtilTest.class.getResource("/active-directory.ldif").toURI()).toString(), 0);
		contextoSSLAnterior = SSLContext.getDefault();
		SSLContext.setDefault(servidor.criarContextoSSLCliente());
		// The stand-in speaks LDAPS only: a plain ldap:// address shows that LDAPUtil encrypts the connection itself.
		System.setProperty("ldap.url", "ldap://localhost:" + servidor.getPorta());
	}

	@AfterClass
	public static void pararDiretorio() {
		servidor.parar();
		SSLContext.setDefault(contextoSSLAnterior);
	}

	@Test
	public void validaUsuarioPeloBind() throws Throwable {
		// Authenticates with domain, login and password; a wrong or empty password and an unknown
		// login answer false rather than throwing.
		assertTrue(LDAPUtil.validarUsuario("empresa", "ana.souza", "Senha123"));
		assertFalse(LDAPUtil.validarUsuario("empresa", "ana.souza", "errada"));
		assertFalse(LDAPUtil.validarUsuario("empresa", "ana.souza", ""));
		assertFalse(LDAPUtil.validarUsuario("empresa", "joao", "Senha123"));
	}

	@Test
	public void validaUsuarioPelaBusca() throws Throwable {
		// Checks only that the login exists in the directory.
		assertTrue(LDAPUtil.validarUsuario("ana.souza"));
		assertFalse(LDAPUtil.validarUsuario("joao"));
	}

	@Test
	public void validaUsuarioNoGrupo() throws Throwable {
		// Membership follows the groups the LDIF records for ana.souza: true for financeiro and
		// vendas.sp, false for compras and diretoria.
		assertTrue(LDAPUtil.validarUsuarioGrupo("financeiro", "ana.souza"));
		assertFalse(LDAPUtil.validarUsuarioGrupo("compras", "ana.souza"));
		assertFalse(LDAPUtil.validarUsuarioGrupo("diretoria", "ana.souza"));
		assertTrue(LDAPUtil.validarUsuarioGrupo("vendas.sp", "ana.souza"));
	}
}
