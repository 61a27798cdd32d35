/*
 * Service contract for ClienteVO that adds nothing to IServiceBasic; ClienteService implements it.
 */
package br.com.zentarel.framework.teste.service.client;

import br.com.zentarel.framework.service.basic.IServiceBasic;
import br.com.zentarel.framework.teste.vo.ClienteVO;

public interface ClienteSR extends IServiceBasic<ClienteVO> {
}
