package br.com.zentarel.framework.service;

import br.com.zentarel.framework.exception.BusinessException;
import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.vo.AbstractVO;

import java.util.List;

/**
 * <b>Descrição:</b> esta classe pode ser herdada, quando houver alguma necessidade de 
 * validação, pré e pós processamento de qualquer operação, realizando assim, a tomada
 * de decisão básica. 
 * Também é possível centralizar neste ponto, qualquer processamento que dependa diretamente 
 * de um ou mais <code>AbstractDAO.class</code>.
 * 
 */
public abstract class AbstractService<T extends AbstractVO> implements IService<T>
{

	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.service.IService#incluir(br.com.zentarel.framework.vo.AbstractVO)
	 */
	public abstract T incluir(T vo) throws SystemException, BusinessException;

	
	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.service.IService#alterar(br.com.zentarel.framework.vo.AbstractVO)
	 */
	public abstract T alterar(T vo) throws SystemException, BusinessException;
		

	
	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.service.IService#excluir(br.com.zentarel.framework.vo.AbstractVO)
	 */
	public abstract T excluir(T vo) throws SystemException, BusinessException;

	
	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.service.IService#consultar(br.com.zentarel.framework.vo.AbstractVO)
	 */
	public abstract T consultar(T vo) throws SystemException, BusinessException;

	
	/* (non-Javadoc)
	 * @see br.com.zentarel.framework.service.IService#listar(br.com.zentarel.framework.vo.AbstractVO)
	 */
	public abstract List<T> listar(T vo) throws SystemException, BusinessException;
	

}
