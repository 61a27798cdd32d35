/*
 * Calls a SOAP operation by name and returns one text value from the response. The operation
 * element sits in the namespace urlServico with prefix "m", and each parameter becomes a
 * positional child element. The request goes to destinoChamada over a connection that is closed in
 * every case.
 */
package br.com.zentarel.framework.util;

import br.com.zentarel.framework.exception.SystemException;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Node;

public class WebServiceSOAP {

	public static String executar(String urlServico, String nomeMetodo, String destinoChamada, String... parametros) throws Throwable {
		SOAPConnection conexaoSOAP = null;
		try {
			conexaoSOAP = SOAPConnectionFactory.newInstance().createConnection();

			SOAPMessage mensagemSOAP = MessageFactory.newInstance().createMessage();
			// An empty SOAPAction header is still sent with every request.
			mensagemSOAP.getMimeHeaders().addHeader("SOAPAction", "");
			SOAPEnvelope envelope = mensagemSOAP.getSOAPPart().getEnvelope();

			SOAPBody corpoSOAP = envelope.getBody();
			SOAPElement elementoSOAP = corpoSOAP.addChildElement(new QName(urlServico, nomeMetodo, "m"));
			if (parametros != null && parametros.length > 0) {
				for (int i = 0; i < parametros.length; i++) {
					// Parameters are named only by position: arg0, arg1 and so on.
					elementoSOAP.addChildElement(envelope.createName("arg" + i)).addTextNode(parametros[i]);
				}
			}
			mensagemSOAP.saveChanges();

			SOAPMessage respostaSOAP = conexaoSOAP.call(mensagemSOAP, destinoChamada);

			if (respostaSOAP == null) {
				return null;
			}

			// desce pelos primeiros filhos ate encontrar o no de texto do retorno
			Node noResposta = respostaSOAP.getSOAPBody();
			// Follows first children only, so sibling elements are never visited; the first text
			// node found on that path is the result, or null if the path ends first.
			do {
				noResposta = noResposta.getFirstChild();
			} while (noResposta != null && !noResposta.getNodeName().equals("#text"));

			if (noResposta != null) {
				return noResposta.getNodeValue();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			// Every failure, checked or not, reaches the caller as a SystemException.
			throw new SystemException("Ocorreu um erro ao fazer a chamada ao serviço.", e);
		} finally {
			if (conexaoSOAP != null) {
				conexaoSOAP.close();
			}
		}
		return null;
	}

}
