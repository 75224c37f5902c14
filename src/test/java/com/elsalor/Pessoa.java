/*
 * Plain test bean that the utility tests read and write by property name, including the nested
 * path endereco.cidade that reaches the inner Endereco. toString returns only the name, so a
 * list's toString in the assertions reads as a list of names, and a bean with no name prints as
 * null.
 */
package com.elsalor;

import java.util.Date;

/**
 * Bean de teste, escrito como um chamador da biblioteca o escreveria.
 */
public class Pessoa {

	private String nome;
	private Integer idade;
	private Double valor;
	private Date nascimento;
	private Endereco endereco;

	public Pessoa() {
	}

	public Pessoa(String nome, Integer idade, Double valor) {
		this.nome = nome;
		this.idade = idade;
		this.valor = valor;
	}

	public String getNome() { return nome; }
	public void setNome(String nome) { this.nome = nome; }
	public Integer getIdade() { return idade; }
	public void setIdade(Integer idade) { this.idade = idade; }
	public Double getValor() { return valor; }
	public void setValor(Double valor) { this.valor = valor; }
	public Date getNascimento() { return nascimento; }
	public void setNascimento(Date nascimento) { this.nascimento = nascimento; }
	public Endereco getEndereco() { return endereco; }
	public void setEndereco(Endereco endereco) { this.endereco = endereco; }

	public String toString() {
		return nome;
	}

	/**
	 * Static, so it can be created on its own and attached with setEndereco.
	 */
	public static class Endereco {
		private String cidade;

		public String getCidade() { return cidade; }
		public void setCidade(String cidade) { this.cidade = cidade; }
	}
}
