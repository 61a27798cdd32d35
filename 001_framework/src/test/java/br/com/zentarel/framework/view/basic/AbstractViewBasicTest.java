/*
 * Runs ClienteView, built on AbstractViewBasic, over a real ClienteService and ClienteDAO against
 * the test database. It checks which outcome each operation returns, when sucesso and excecao are
 * set, and how the VO and filter instances and the default names are created. The table is
 * recreated before each test and dropped after it.
 */
package br.com.zentarel.framework.view.basic;

import static org.junit.Assert.*;

import br.com.zentarel.framework.exception.BusinessException;
import br.com.zentarel.framework.global.Dominio.Operacao;
import br.com.zentarel.framework.teste.BancoTeste;
import br.com.zentarel.framework.teste.dao.ClienteDAO;
import br.com.zentarel.framework.teste.service.ClienteService;
import br.com.zentarel.framework.teste.service.client.ClienteSR;
import br.com.zentarel.framework.teste.view.ClienteView;
import br.com.zentarel.framework.teste.vo.ClienteVO;
import br.com.zentarel.framework.util.UtilTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AbstractViewBasicTest {

	private ClienteView view;

	/**
	 * Dropping before creating means a table left by an aborted run doesn't break the setup.
	 */
	@Before
	public void criarTabela() throws Exception {
		BancoTeste.executar(ClienteDAO.APAGAR, ClienteDAO.CRIAR);
		view = new ClienteView(new ClienteService(new ClienteDAO(BancoTeste.criarDataSource())));
	}

	@After
	public void apagarTabela() throws Exception {
		BancoTeste.executar(ClienteDAO.APAGAR);
	}

	@Test
	public void operacoesChamamOServicoETratamOResultado() {
		// The filter VO itself is used as the record to insert.
		ClienteVO vo = view.getVoFiltro();
		vo.nome = "Ana";
		// A successful incluir returns the outcome "cliente", records INCLUIR in sucesso and
		// leaves the generated id on the view's VO.
		assertEquals("cliente", view.incluir(vo));
		assertEquals(Operacao.INCLUIR, view.sucesso);
		assertNotNull(view.getVo().id);

		ClienteVO filtro = new ClienteVO();
		filtro.id = vo.id;
		// sucesso is cleared here so the null check at the end shows that consultar and listar do
		// not set it.
		view.sucesso = null;
		assertEquals("cliente", view.consultar(filtro));
		assertEquals("Ana", view.getVo().nome);
		filtro.nome = "A";
		view.listar(filtro);
		assertEquals(1, view.getListaVo().size());
		assertNull(view.sucesso);

		// A VO without a name fails validation, so incluir returns null and keeps the
		// BusinessException in excecao; excluir(null) ends with a NullPointerException stored the
		// same way.
		assertNull(view.incluir(new ClienteVO()));
		assertTrue(view.excecao instanceof BusinessException);
		assertNull(view.excluir(null));
		assertTrue(view.excecao instanceof NullPointerException);
	}

	@Test
	public void vosDoTipoGenericoENomes() {
		// Even with vo cleared, getVoFiltro returns the same instance on each call. limparVO then
		// creates a new vo and a new filter that are separate from each other.
		view.setVo(null);
		ClienteVO filtro = view.getVoFiltro();
		assertSame(filtro, view.getVoFiltro());
		view.limparVO();
		assertNotNull(view.getVo());
		assertNotSame(filtro, view.getVoFiltro());
		assertNotSame(view.getVo(), view.getVoFiltro());
		// ClienteView gives "Cliente" and ClienteSR. An anonymous view typed with PessoaVO has no
		// service class to find, so the result is null.
		assertEquals("Cliente", view.getNomePadrao());
		assertEquals(ClienteSR.class, view.getClasseServiceRemoto());
		assertNull(new AbstractViewBasic<UtilTest.PessoaVO>() {
			private static final long serialVersionUID = 1L;

			protected void tratarExcecao(Throwable e, Operacao oper) {
			}

			protected void tratarSucesso(Operacao oper) {
			}
		}.getClasseServiceRemoto());
	}
}
