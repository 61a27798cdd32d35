/*
 * Drives the example app running on localhost:8080 the way a browser would. A client that keeps
 * cookies loads the page, reads the form action and JSF view state from the HTML, and posts the
 * form back. The tests check the rendered messages and table, the PDF download, the error page for
 * an unknown view state and, after an insert, the stored row, which is deleted again. Each test
 * posts through submeter except the last one, which posts a made-up view state straight to the
 * page.
 */
package br.com.zentarel.exemplo;

import static org.junit.Assert.*;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Usa o exemplo, iniciado no Jetty pelo build, como um navegador: abre a página e envia o formulário.
 */
public class ExemploIT {

	private static final String ENDERECO = "http://localhost:8080";

	/**
	 * The CookieManager keeps the session cookie, so the view state from the GET is still valid on
	 * the following POST.
	 */
	private final HttpClient navegador = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

	/**
	 * extrair returns the first capture group; if there is no match, the test fails with the whole
	 * page as its message.
	 */
	private static String extrair(String pagina, String expressao) {
		Matcher matcher = Pattern.compile(expressao).matcher(pagina);
		assertTrue(pagina, matcher.find());
		return matcher.group(1);
	}

	/**
	 * The body is read as bytes, so the PDF response arrives intact; texto decodes it as UTF-8 for
	 * HTML pages.
	 */
	private HttpResponse<byte[]> enviar(String caminho, String formulario) throws Exception {
		return navegador.send(HttpRequest.newBuilder(URI.create(ENDERECO + caminho))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(formulario)).build(), HttpResponse.BodyHandlers.ofByteArray());
	}

	/** Opens the page and submits its form with the given fields and its view state, as a browser does. */
	private HttpResponse<byte[]> submeter(String campos) throws Exception {
		String pagina = navegador.send(HttpRequest.newBuilder(URI.create(ENDERECO + "/")).build(), HttpResponse.BodyHandlers.ofString()).body();
		String estado = extrair(pagina, "name=\"javax.faces.ViewState\"[^>]*value=\"([^\"]+)\"");
		// "form=form" tells JSF which form was submitted, and the view state is URL-encoded
		// because it is copied raw from the HTML.
		return enviar(extrair(pagina, "<form id=\"form\"[^>]*action=\"([^\"]+)\""),
				"form=form&" + campos + "&javax.faces.ViewState=" + URLEncoder.encode(estado, StandardCharsets.UTF_8));
	}

	private static String texto(HttpResponse<byte[]> resposta) {
		return new String(resposta.body(), StandardCharsets.UTF_8);
	}

	@Test
	public void incluiClienteMostraMN001EGravaNoBanco() throws Exception {
		// nanoTime makes the name unique, so the DELETE below matches only this test's row.
		String nome = "Cliente " + System.nanoTime();
		String pagina = texto(submeter("form:nome=" + URLEncoder.encode(nome, StandardCharsets.UTF_8) + "&form:incluir=Incluir"));
		assertTrue(pagina, pagina.contains("<li>Registro incluído com sucesso.</li>"));
		assertTrue(pagina.contains("<td>" + nome + "</td>"));

		// Connection settings come from system properties with local defaults; DELETE ...
		// RETURNING removes the row and reads its ativo value in one statement.
		try (Connection conexao = DriverManager.getConnection(System.getProperty("db.url", "jdbc:postgresql://localhost:5432/test"), System.getProperty("db.user", "postgres"), "");
				PreparedStatement consulta = conexao.prepareStatement("DELETE FROM cliente WHERE nome = ? RETURNING ativo")) {
			consulta.setString(1, nome);
			ResultSet resultado = consulta.executeQuery();
			assertTrue(resultado.next());
			assertEquals("N", resultado.getString(1));
		}
	}

	@Test
	public void errosDoServicoViramMensagens() throws Exception {
		String pagina = texto(submeter("form:nome=&form:incluir=Incluir"));
		assertTrue(pagina, pagina.contains("<li>Informe o nome do cliente.</li>"));
		// The page script focuses the field named by the BusinessException.
		assertTrue(pagina.contains("getElementById('form:nome')"));

		// A name longer than the column fails in PostgreSQL: the SystemException's message is shown as an error.
		pagina = texto(submeter("form:nome=" + "x".repeat(101) + "&form:incluir=Incluir"));
		assertTrue(pagina, pagina.contains("Erro ao incluir o registro.</li>"));
		// This error names no field, so the script targets "form:" with an empty field id.
		assertTrue(pagina.contains("getElementById('form:')"));
	}

	@Test
	public void enviaAListaEmPdf() throws Exception {
		// Pressing the pdf button must return a PDF body instead of the page.
		HttpResponse<byte[]> resposta = submeter("form:pdf=PDF");
		assertEquals("application/pdf", resposta.headers().firstValue("Content-Type").get());
		assertTrue(texto(resposta).startsWith("%PDF"));
	}

	@Test
	public void estadoDeTelaDesconhecidoTerminaNaPaginaDeErro() throws Exception {
		// The page is not loaded first, so "1:2" matches no stored view and the app must end on
		// the error page with the session-expired message.
		String pagina = texto(enviar("/index.xhtml", "form=form&form:nome=Ana&form:incluir=Incluir&javax.faces.ViewState=1:2"));
		assertTrue(pagina, pagina.contains("<title>Erro</title>"));
		assertTrue(pagina.contains("<li>A sessão expirou.</li>"));
	}
}
