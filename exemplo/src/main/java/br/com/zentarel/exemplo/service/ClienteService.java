/*
 * Adds client rules on top of AbstractServiceBasic. The constructor builds the DAO, so the JNDI
 * DataSource must exist, and validar rejects an insert without a name.
 */
package br.com.zentarel.exemplo.service;

import br.com.zentarel.exemplo.dao.ClienteDAO;
import br.com.zentarel.exemplo.vo.ClienteVO;
import br.com.zentarel.framework.exception.BusinessException;
import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.global.Dominio.Operacao;
import br.com.zentarel.framework.service.basic.AbstractServiceBasic;
import br.com.zentarel.framework.util.Util;

/**
 * Regras de negócio dos clientes.
 */
public class ClienteService extends AbstractServiceBasic<ClienteVO> {

	public ClienteService() throws SystemException {
		setDao(new ClienteDAO());
	}

	@Override
	public void validar(ClienteVO vo, Operacao operacao) throws BusinessException {
		// Only INCLUIR is checked. A null or blank name gives a BusinessException tied to the
		// field "nome", and other operations pass through unchecked.
		if (Operacao.INCLUIR.equals(operacao) && !Util.notEmpty(vo.getNome())) {
			throw new BusinessException("Informe o nome do cliente.", "nome");
		}
	}
}
