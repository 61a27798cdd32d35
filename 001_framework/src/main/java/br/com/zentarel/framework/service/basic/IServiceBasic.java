package br.com.zentarel.framework.service.basic;

import br.com.zentarel.framework.exception.BusinessException;
import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.global.Dominio;
import br.com.zentarel.framework.service.IService;
import br.com.zentarel.framework.vo.AbstractVO;

import java.util.List;

/**
 * <b>Descrição:</b> esta classe representa a interface de um serviço muito comum com regras de negócio básicas.
 *
 * @param <T tipo> de objeto que implementa a interface
 *
 *
 */
public interface IServiceBasic<T extends AbstractVO> extends IService<T> {

    /**
     * Método que serve para incluir uma coleção de parâmetros de uma vez (MULTI-INSERTS).<br>
     * Recomendado para utilização de SQL usando camada JDBC.
     *
     * @param listaVo
     * @throws SystemException
     * @throws BusinessException
     */
    void incluir(List<T> listaVo) throws SystemException, BusinessException;

    /**
     * Realiza somente a validação do objeto para a operação informada.
     *
     * @param vo
     * @param operacao
     * @throws SystemException
     * @throws BusinessException
     */
    void validar(T vo, Dominio.Operacao operacao) throws SystemException, BusinessException;
}
