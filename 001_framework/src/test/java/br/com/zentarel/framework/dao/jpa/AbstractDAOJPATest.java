/*
 * Runs AbstractDAOJPA against PostgreSQL through the "teste" persistence unit, with the URL and
 * user from BancoTeste overriding its settings. One EntityManager serves the whole test: each
 * write gets its own transaction, and the context is cleared between steps so reads come from the
 * database rather than from cached entities. The manager and then the factory are closed in
 * finally.
 */
package br.com.zentarel.framework.dao.jpa;

import static org.junit.Assert.*;

import br.com.zentarel.framework.teste.BancoTeste;
import br.com.zentarel.framework.vo.AbstractVO;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Persistence;
import javax.persistence.Table;

import org.junit.Test;

public class AbstractDAOJPATest {

	/**
	 * Mapped onto produto_teste; the database assigns the id on insert through an identity column.
	 */
	@Entity
	@Table(name = "produto_teste")
	public static class ProdutoVO extends AbstractVO {
		private static final long serialVersionUID = 1L;

		@Id
		@GeneratedValue(strategy = GenerationType.IDENTITY)
		Long id;
		String nome;

		@Override
		public Object getPk() {
			return id;
		}
	}

	/**
	 * Works on the EntityManager passed in; beginning and committing transactions stays with the
	 * caller.
	 */
	static class ProdutoDAO extends AbstractDAOJPA<ProdutoVO> {
		ProdutoDAO(EntityManager entityManager) {
			setEntityManager(entityManager);
		}
	}

	private static ProdutoVO produto(String nome) {
		ProdutoVO vo = new ProdutoVO();
		vo.nome = nome;
		return vo;
	}

	@Test
	public void incluiConsultaAlteraListaEExclui() throws Throwable {
		Map<String, String> propriedades = new HashMap<String, String>();
		propriedades.put("javax.persistence.jdbc.url", BancoTeste.URL);
		propriedades.put("javax.persistence.jdbc.user", BancoTeste.USUARIO);
		EntityManagerFactory fabrica = Persistence.createEntityManagerFactory("teste", propriedades);
		EntityManager em = fabrica.createEntityManager();
		ProdutoDAO dao = new ProdutoDAO(em);
		try {
			em.getTransaction().begin();
			ProdutoVO caneta = dao.incluir(produto("Caneta"));
			dao.incluir(produto("Lápis"));
			em.getTransaction().commit();
			// Detaches everything, so consultar must load a new instance, as assertNotSame checks.
			em.clear();

			ProdutoVO lido = dao.consultar(caneta);
			assertNotSame(caneta, lido);
			assertEquals("Caneta", lido.nome);

			// caneta is detached here, so alterar has to carry its changed name into the database.
			em.clear();
			caneta.nome = "Caneta azul";
			em.getTransaction().begin();
			dao.alterar(caneta);
			em.getTransaction().commit();
			em.clear();
			assertEquals("Caneta azul", dao.consultar(caneta).nome);

			// A filter with a null name lists both products.
			assertEquals(2, dao.listar(produto(null)).size());

			em.getTransaction().begin();
			// Deletes an instance that was just loaded and is still managed.
			dao.excluir(dao.consultar(caneta));
			em.getTransaction().commit();
			assertNull(dao.consultar(caneta));
			assertEquals(1, dao.listar(produto(null)).size());

			// A VO read in an earlier transaction is detached: it is deleted just the same.
			ProdutoVO lapis = dao.listar(produto(null)).get(0);
			em.clear();
			em.getTransaction().begin();
			dao.excluir(lapis);
			em.getTransaction().commit();
			assertTrue(dao.listar(produto(null)).isEmpty());
		} finally {
			em.close();
			fabrica.close();
		}
	}
}
