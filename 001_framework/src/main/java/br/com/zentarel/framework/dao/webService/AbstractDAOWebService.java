package br.com.zentarel.framework.dao.webService;

import br.com.zentarel.framework.dao.AbstractDAO;
import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.vo.AbstractVO;

import java.util.List;

/**
 * <b>Descrição:</b> esta classe pode ser herdada quando houver necessidade de interagir com uma fonte
 * de dados exposta via WebService.
 * 
 * 
 * @param <T tipo> de objeto a ser utilizado
 * 
 * @see AbstractDAO
 * 
 */
public abstract class AbstractDAOWebService<T extends AbstractVO> extends AbstractDAO<T> {

	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.dao.AbstractDAO#incluir(br.com.zentarel.framework.vo.AbstractVO)
	 */
	public T incluir(T vo) throws SystemException {
		// Returns the instance it received without contacting any data source.
		return vo;
	}
	
	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.dao.AbstractDAO#alterar(br.com.zentarel.framework.vo.AbstractVO)
	 */
	public T alterar(T vo) throws SystemException {
		return vo;
	}
	
	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.dao.AbstractDAO#excluir(br.com.zentarel.framework.vo.AbstractVO)
	 */
	public T excluir(T vo) throws SystemException {
		return vo;
	}
	
	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.dao.AbstractDAO#consultar(br.com.zentarel.framework.vo.AbstractVO)
	 */
	public T consultar(T vo) throws SystemException {
		return vo;
	}
	
	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.dao.AbstractDAO#listar(br.com.zentarel.framework.vo.AbstractVO)
	 */
	public List<T> listar(T vo) throws SystemException {
		// Returns null rather than an empty list, so callers of listar must check for null.
		return null;
	}
	

}
