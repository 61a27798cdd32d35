package br.com.zentarel.framework.service;

import br.com.zentarel.framework.exception.BusinessException;
import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.vo.AbstractVO;

import java.util.List;

/**
 * <b>Descrição:</b> esta classe representa a interface básica de um serviço.
 * 
 * 
 */
public interface IService<T extends AbstractVO>
{

	/**
	 * Método responsável por incluir o registro.
	 * 
	 * @param vo
	 * @return objeto de acordo com sua respectiva regra de negócio.
	 * @throws SystemException
	 */
	T incluir(T vo) throws SystemException, BusinessException;

	
	/**
	 * Método responsável por alterar o registro.
	 * 
	 * @param vo
	 * @return objeto de acordo com sua respectiva regra de negócio.
	 * @throws SystemException
	 */
	T alterar(T vo) throws SystemException, BusinessException;

	
	/**
	 * Método responsável por excluir o registro.
	 * 
	 * @param vo
	 * @return objeto de acordo com sua respectiva regra de negócio.
	 * @throws SystemException
	 */
	T excluir(T vo) throws SystemException, BusinessException;

	
	/**
	 * Método responsável por consultar o registro.
	 * 
	 * @param vo
	 * @return objeto de acordo com sua respectiva regra de negócio.
	 * @throws SystemException
	 */
	T consultar(T vo) throws SystemException, BusinessException;

	
	/**
	 * Método responsável por listar os registros.
	 * 
	 * @param vo
	 * @return objeto de acordo com sua respectiva regra de negócio.
	 * @throws SystemException
	 */
	List<T> listar(T vo) throws SystemException, BusinessException;
	

}
