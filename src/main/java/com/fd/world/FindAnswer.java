/*
 * Holds one answer record and converts it to and from the text "id,answer,num": toString writes
 * that form and the string constructor reads it back.
 */
package com.fd.world;

public class FindAnswer {
	public int id;
	public int num, answer;
	public int first_num;
	public FindAnswer(int id, int answer,int num) {
		this.id = id;
		this.num = num;
		this.answer = answer;
		// first_num records num as given here; the string constructor leaves it at 0.
		first_num=this.num;
	}
	@Override
	public String toString() {
		return id+","+answer+","+num;
	}
	public FindAnswer(String s) {
		int length=s.length();
		String tmp="";
		int record_counter=0;
		for(int i=0;i<length;i++){
			char c=s.charAt(i);
			if(c==','){
				switch (record_counter) {
				case 0:
					id=Integer.parseInt(tmp);
					break;
				case 1:
					answer=Integer.parseInt(tmp);
					break;

				}
				tmp="";
				record_counter++;
			}else{
				tmp+=c;
			}
			// For "4,2,3" the commas assign id 4 and answer 2, and the text after the last comma
			// becomes num 3.
			if(i==length-1){
				num=Integer.parseInt(tmp);
			}

		}
		
	}
	

}
