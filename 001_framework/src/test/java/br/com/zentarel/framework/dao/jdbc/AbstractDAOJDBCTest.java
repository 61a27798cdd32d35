/*
 * Drives the JDBC DAO through ClienteService against a real PostgreSQL table, calling the service
 * the way a view would and checking what the database gives back. Each test rebuilds cliente_teste
 * and its sequence, so no test sees another's rows. The service records in etapas which hooks the
 * framework called, so tests check both the stored values and the order of validar, preOperacao
 * and posOperacao. Further tests cover batch inclusion, a connection the DAO keeps open,
 * validation failures that must write nothing, and a database error that must come out as
 * SystemException after the connection is closed.
 */
package br.com.zentarel.framework.dao.jdbc;

import static org.junit.Assert.*;

import br.com.zentarel.framework.dao.webService.AbstractDAOWebService;
import br.com.zentarel.framework.exception.BusinessException;
import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.teste.BancoTeste;
import br.com.zentarel.framework.teste.dao.ClienteDAO;
import br.com.zentarel.framework.teste.service.ClienteService;
import br.com.zentarel.framework.teste.vo.ClienteVO;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * DAO JDBC através do serviço, como uma view o chama, no PostgreSQL.
 */
public class AbstractDAOJDBCTest {

	private ClienteService service;

	/**
	 * Drops before creating, so a table or sequence left by an aborted run does not make CREATE
	 * fail; the service gets a fresh DAO and an empty etapas list for every test.
	 */
	@Before
	public void criarTabela() throws SQLException {
		BancoTeste.executar(ClienteDAO.APAGAR, ClienteDAO.CRIAR);
		service = new ClienteService(new ClienteDAO(BancoTeste.criarDataSource()));
	}

	@After
	public void apagarTabela() throws SQLException {
		BancoTeste.executar(ClienteDAO.APAGAR);
	}

	private static ClienteVO cliente(String nome, Long codigo) {
		ClienteVO vo = new ClienteVO();
		vo.nome = nome;
		vo.codigo = codigo;
		return vo;
	}

	/**
	 * Looks a client up by id alone; every other filter field stays null.
	 */
	private ClienteVO consultar(Long id) throws Throwable {
		ClienteVO filtro = new ClienteVO();
		filtro.id = id;
		return service.consultar(filtro);
	}

	@Test
	public void incluiConsultaAlteraListaEExclui() throws Throwable {
		// Consumes the sequence's first value, so the INSERT's own NEXTVAL yields 2; the check
		// below then shows the id written back to the VO is the one the INSERT used, since a fresh
		// draw afterwards would give 3.
		BancoTeste.executar("SELECT NEXTVAL('cliente_teste_seq')");
		// The padded name and the empty e-mail test the conversions on the way in: preOperacao
		// trims the name to "Ana", and the empty string is read back as null.
		ClienteVO vo = cliente("  Ana ", 10L);
		vo.email = "";
		vo.idade = 30;
		vo.ativo = Boolean.TRUE;
		vo.saldo = 12.5;
		vo.atualizacao = new Timestamp(1700000000123L);
		// GregorianCalendar months start at 0, so 4 is May; the value must come back equal through
		// the DATE column.
		vo.nascimento = new GregorianCalendar(1990, 4, 20).getTime();
		vo.foto = new byte[] { 1, 2, 3 };

		assertSame(vo, service.incluir(vo));
		assertEquals(Long.valueOf(2), vo.id);
		assertEquals(Arrays.asList("validar incluir", "pre incluir", "pos incluir"), service.etapas);

		ClienteVO lido = consultar(vo.id);
		assertEquals("Ana", lido.nome);
		assertNull(lido.email);
		assertEquals(Long.valueOf(10), lido.codigo);
		assertEquals(Integer.valueOf(30), lido.idade);
		assertTrue(lido.ativo);
		assertEquals(12.5, lido.saldo, 0);
		assertEquals(vo.atualizacao, lido.atualizacao);
		assertEquals(vo.nascimento, lido.nascimento);
		assertArrayEquals(vo.foto, lido.foto);

		vo.ativo = Boolean.FALSE;
		vo.nome = "Ana Maria";
		vo.atualizacao = null;
		service.alterar(vo);
		lido = consultar(vo.id);
		assertEquals("Ana Maria", lido.nome);
		assertFalse(lido.ativo);
		assertNull(lido.atualizacao);
		// A NULL in the CHAR(1) column reads back as false rather than null.
		BancoTeste.executar("UPDATE cliente_teste SET ativo = NULL");
		assertFalse(consultar(vo.id).ativo);

		service.incluir(cliente("Bruno", 11L));
		service.etapas.clear();
		// The DAO appends "%" to the name, so "Ana" becomes "Ana%" and matches "Ana Maria" but not
		// "Bruno"; for a listing only validar runs.
		List<ClienteVO> lista = service.listar(cliente("Ana", null));
		assertEquals(1, lista.size());
		assertEquals(vo.id, lista.get(0).id);
		assertEquals(Arrays.asList("validar listar"), service.etapas);
		// "%" becomes "%%" and matches both rows; "Carla%" matches none and gives an empty list,
		// not null.
		assertEquals(2, service.listar(cliente("%", null)).size());
		assertTrue(service.listar(cliente("Carla", null)).isEmpty());

		service.excluir(vo);
		// consultar answers null once the row is gone.
		assertNull(consultar(vo.id));
	}

	@Test
	public void posOperacaoDaOResultado() throws Throwable {
		// Whatever posOperacao returns is what the service hands back, for a query as well as for
		// an update; here that is the empty VO set in resultadoPos.
		ClienteVO vo = service.incluir(cliente("Ana", 1L));
		service.resultadoPos = new ClienteVO();
		assertSame(service.resultadoPos, consultar(vo.id));
		assertSame(service.resultadoPos, service.alterar(vo));
	}

	@Test
	public void incluiListaEmLote() throws Throwable {
		// An empty list is accepted and writes nothing.
		service.incluir(Collections.<ClienteVO>emptyList());
		service.incluir(Arrays.asList(cliente("Ana", 1L), cliente("Bruno", 2L), cliente("Carla", 3L)));
		// An empty name becomes "%" so every row is listed, ordered by id, which puts Carla third.
		List<ClienteVO> lista = service.listar(cliente("", null));
		assertEquals(3, lista.size());
		assertEquals("Carla", lista.get(2).nome);
		assertEquals(Long.valueOf(3), lista.get(2).codigo);
	}

	@Test
	public void conexaoMantidaAbertaEReutilizada() throws Throwable {
		ClienteDAO dao = new ClienteDAO(BancoTeste.criarDataSource());
		// With closing turned off, the query below reuses the connection the insert opened;
		// ultimaConexao holds the last one the data source handed out, and the test has to close
		// it itself.
		dao.setFecharConexao(Boolean.FALSE);
		ClienteVO vo = dao.incluir(cliente("Ana", 1L));
		Connection conexao = BancoTeste.ultimaConexao;
		assertEquals("Ana", dao.consultar(vo).nome);
		assertSame(conexao, BancoTeste.ultimaConexao);
		assertFalse(conexao.isClosed());
		conexao.close();
	}

	@Test
	public void businessExceptionEmUmItemNaoGravaNada() throws Throwable {
		try {
			// The second item has a blank name; validation fails before anything is written, so
			// Ana is not stored either, as the final listing shows.
			service.incluir(Arrays.asList(cliente("Ana", 1L), cliente(" ", 2L)));
			fail();
		} catch (BusinessException e) {
			assertEquals("nome", e.getNomeCampo());
		}
		try {
			service.incluir(cliente(null, 3L));
			fail();
		} catch (BusinessException e) {
			assertEquals("Informe o nome.", e.getMessage());
		}
		assertTrue(service.listar(cliente("", null)).isEmpty());
	}

	/**
	 * Inclusion of a list needs a JDBC DAO; with a web-service DAO the service throws a
	 * RuntimeException.
	 */
	@Test(expected = RuntimeException.class)
	public void listaExigeDaoJDBC() throws Throwable {
		new ClienteService(new AbstractDAOWebService<ClienteVO>() {
		}).incluir(Arrays.asList(cliente("Ana", 1L)));
	}

	@Test
	public void falhaDoComandoDaSystemExceptionEFechaAConexao() throws Throwable {
		service.incluir(cliente("Ana", 1L));
		try {
			// Reusing codigo 1 breaks the column's UNIQUE constraint; the SQLException arrives
			// wrapped twice, under the operation's message, and the connection is closed even
			// though the command failed.
			service.incluir(cliente("Bruno", 1L));
			fail();
		} catch (SystemException e) {
			assertEquals("Erro ao incluir o registro.", e.getCause().getMessage());
			assertTrue(e.getCause().getCause() instanceof SQLException);
		}
		assertTrue(BancoTeste.ultimaConexao.isClosed());
		assertEquals(1, service.listar(cliente("", null)).size());
	}
}
