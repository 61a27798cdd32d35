package br.com.zentarel.framework.dao.jpa;

import br.com.zentarel.framework.dao.AbstractDAO;
import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.vo.AbstractVO;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaQuery;

/**
 * <b>Descrição:</b> esta classe pode ser herdada quando houver necessidade de interagir 
 * com uma fonte de dados relacional por JPA (Java Persistence API).
 * 
 * 
 * @param <T tipo> de objeto a ser utilizado
 * 
 * @see AbstractDAO
 */
public abstract class AbstractDAOJPA<T extends AbstractVO> extends AbstractDAO<T> {

	/**
	 * Stays null until setEntityManager is called, and every operation dereferences it.
	 */
	private EntityManager entityManager;

	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.dao.AbstractDAO#incluir(br.com.zentarel.framework.vo.AbstractVO)
	 */
	@Override
	public T incluir(T vo) throws SystemException {
		
		// persist attaches the given instance itself rather than a copy, so the returned object is
		// the argument.
		entityManager.persist(vo);
		return vo;
	}	
	
	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.dao.AbstractDAO#alterar(br.com.zentarel.framework.vo.AbstractVO)
	 */
	@Override	
	public T alterar(T vo) throws SystemException {
		
		// merge returns a managed copy and leaves the argument detached; callers must keep using
		// the returned object.
		return entityManager.merge(vo);
	}
	
	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.dao.AbstractDAO#excluir(br.com.zentarel.framework.vo.AbstractVO)
	 */
	@Override
	public T excluir(T vo) throws SystemException {
		
		// remove accepts only a managed entity, so a detached vo is merged first.
		entityManager.remove(entityManager.contains(vo) ? vo : entityManager.merge(vo));
		return vo;
	}
	
	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.dao.AbstractDAO#consultar(br.com.zentarel.framework.vo.AbstractVO)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public T consultar(T vo) throws SystemException {
		
		// Finds by the VO's primary key (getPk), not by the VO itself.
		return (T) entityManager.find(vo.getClass(),vo.getPk());
	}
	
	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.dao.AbstractDAO#listar(br.com.zentarel.framework.vo.AbstractVO)
	 */	
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<T> listar(T vo) throws SystemException {
		
		// Lists every entity of vo's class; vo's values do not filter.
		CriteriaQuery consulta = entityManager.getCriteriaBuilder().createQuery(vo.getClass());
		return entityManager.createQuery(consulta.select(consulta.from(vo.getClass()))).getResultList();
	}
	
	
	/**
	 * @return Retorna o atributo entityManager.
	 */
	protected EntityManager getEntityManager() {
		return entityManager;
	}
	/**
	 * @param entityManager O entityManager para definir.
	 */
	protected void setEntityManager(EntityManager entityManager) {
	
		this.entityManager = entityManager;
	}
	


}
