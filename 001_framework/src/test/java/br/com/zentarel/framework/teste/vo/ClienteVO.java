/*
 * Client record whose public fields mirror the cliente_teste columns one to one; getPk returns id,
 * which stays null until the DAO writes back the generated value.
 */
package br.com.zentarel.framework.teste.vo;

import br.com.zentarel.framework.vo.AbstractVO;

import java.sql.Timestamp;
import java.util.Date;

public class ClienteVO extends AbstractVO {

	private static final long serialVersionUID = 1L;

	public Long id;
	public String nome;
	public String email;
	public Long codigo;
	public Integer idade;
	public Boolean ativo;
	public Double saldo;
	public Timestamp atualizacao;
	public Date nascimento;
	public byte[] foto;

	@Override
	public Object getPk() {
		return id;
	}
}
