package br.com.zentarel.framework.factory;

import br.com.zentarel.framework.exception.SystemException;

/**
 * <b>Descrição:</b> esta classe representa uma factory que é responsável por recuperar
 * recursos externos de uma aplicação.
 * 
 * 
 * @see JNDIFactory
 */
public abstract class AbstractFactory {

    /**
     * Método responsável por obter recursos externos.
     * @param recurso
     * @return
     * @throws SystemException
     */
    public abstract Object getResource(String recurso) throws SystemException;
}
