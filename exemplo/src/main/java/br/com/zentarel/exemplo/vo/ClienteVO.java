/*
 * Holds one client row, with id as the primary key that AbstractVO asks for through getPk.
 */
package br.com.zentarel.exemplo.vo;

import br.com.zentarel.framework.vo.AbstractVO;

import java.util.Date;

/**
 * Cliente do exemplo.
 */
public class ClienteVO extends AbstractVO {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;
	private String email;
	private Date nascimento;
	/**
	 * New instances start active unless a value is set.
	 */
	private Boolean ativo = Boolean.TRUE;

	@Override
	public Object getPk() {
		// This is null until the DAO fills in the id after an insert.
		return id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Date getNascimento() {
		return nascimento;
	}

	public void setNascimento(Date nascimento) {
		this.nascimento = nascimento;
	}

	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}
}
