/* Compiled by CompileAndRead.java, which defines SCALE on the command line. */
int table[4] = {1, 2, 3, SCALE};

int scaled(int value) { return value * SCALE; }

int main(void) { return scaled(table[0]); }
