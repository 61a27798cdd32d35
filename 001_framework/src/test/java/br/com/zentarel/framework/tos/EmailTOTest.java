/*
 * Checks that EmailTO's setters chain, each returning the same object. It also checks that the
 * default format is HTML with content "text/html", and that passing null as the recipient list
 * still leaves an empty list that accepts additions.
 */
package br.com.zentarel.framework.tos;

import static org.junit.Assert.*;

import br.com.zentarel.framework.global.Dominio;

import org.junit.Test;

public class EmailTOTest {

	@Test
	public void htmlPorPadraoEListaNuncaNula() {
		EmailTO email = new EmailTO().setRemetente("a@empresa.example").setAssunto("Assunto")
				.setTipoConteudoWeb(Dominio.TipoConteudoWeb.PDF).setListaDestinatario(null);
		assertEquals(EmailTO.FormatoEmail.HTML, email.getFormato());
		assertEquals("text/html", email.getFormato().getConteudo());
		assertTrue(email.getListaDestinatario().isEmpty());
		email.getListaDestinatario().add("b@empresa.example");
		assertEquals(1, email.getListaDestinatario().size());
		assertEquals(EmailTO.FormatoEmail.TXT, email.setFormato(EmailTO.FormatoEmail.TXT).getFormato());
		assertEquals("Assunto", email.getAssunto());
	}
}
